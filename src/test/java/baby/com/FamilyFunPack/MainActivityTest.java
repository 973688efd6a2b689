/*
 * Tests the main screen under Robolectric, running Logo first each time so that Data is filled.
 * One test checks that the rows mirror youtubeName and that a tap opens the YouTube watch URL. The
 * other serves pictures from a local HttpServer that holds only the first pack's picture. It
 * checks that this picture shows, and that the missing one is hidden while its row keeps its name
 * and still plays.
 */
package baby.com.FamilyFunPack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void listsThePacksAndPlaysTheTappedOne() {
	// This has to come first: MainActivity copies Data.count names when it is created.
	Robolectric.buildActivity( Logo.class ).setup();
	MainActivity main = Robolectric.buildActivity( MainActivity.class ).setup().get();
	ListView list = main.findViewById( R.id.list );

	assertEquals( Data.count, list.getCount() );
	for (int i = 0; i < Data.count; i++) {
	assertEquals( Data.youtubeName[i], list.getItemAtPosition( i ) );
	}
	assertEquals( Data.youtubeName[2], ((TextView) list.getChildAt( 2 ).findViewById( R.id.name )).getText().toString() );
	list.performItemClick( list.getChildAt( 2 ), 2, list.getItemIdAtPosition( 2 ) );
	Intent play = shadowOf( main ).getNextStartedActivity();
	assertEquals( Intent.ACTION_VIEW, play.getAction() );
	assertEquals( "https://www.youtube.com/watch?v=" + Data.youtubeLink[2], play.getDataString() );
	}

	@Test
	public void showsEachPictureFromThePictureFolderAndGoesOnWithoutAMissingOne() throws Exception {
	// The picture host holds the first pack's picture only.
	ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
	// An 8 by 8 black JPEG; any image that BitmapFactory can decode would do.
	ImageIO.write( new BufferedImage( 8, 8, BufferedImage.TYPE_INT_RGB ), "jpg", jpeg );
	URI folder = URI.create( Robolectric.buildActivity( Logo.class ).setup().get().getString( R.string.image_folder ) );
	// The handler runs on the server's threads while the test reads this list, so it needs a
	// thread-safe list.
	List<String> asked = new CopyOnWriteArrayList<>();
	// The server listens on the port named by image_folder, so the app's fetches reach it; a
	// backlog of 0 means the system default.
	HttpServer host = HttpServer.create( new InetSocketAddress( "localhost", folder.getPort() ), 0 );
	host.createContext( "/", exchange -> {
	String path = exchange.getRequestURI().getRawPath();
	asked.add( path );
	// The raw path is compared because youtubeImage is already percent-encoded; the decoded path
	// would read "(1).jpg" with a space.
	boolean held = path.equals( folder.getRawPath() + Data.youtubeImage[0] );
	// A length of -1 sends a 404 with no body.
	exchange.sendResponseHeaders( held ? 200 : 404, held ? jpeg.size() : -1 );
	if (held) {
	exchange.getResponseBody().write( jpeg.toByteArray() );
	}
	exchange.close();
	} );
	host.start();
	try {
	MainActivity main = Robolectric.buildActivity( MainActivity.class ).setup().get();
	ListView list = main.findViewById( R.id.list );
	ImageView held = list.getChildAt( 0 ).findViewById( R.id.picture );
	ImageView missing = list.getChildAt( 1 ).findViewById( R.id.picture );
	// Polls up to 100 times at 50 ms, about 5 s, idling the main looper so the posted results
	// apply; it stops early once both pictures have settled.
	for (int i = 0; i < 100 && (held.getDrawable() == null || missing.getVisibility() != View.GONE); i++) {
	Thread.sleep( 50 );
	shadowOf( Looper.getMainLooper() ).idle();
	}
	assertTrue( asked.contains( folder.getRawPath() + Data.youtubeImage[0] ) );
	assertNotNull( held.getDrawable() );
	assertEquals( View.VISIBLE, held.getVisibility() );
	assertEquals( View.GONE, missing.getVisibility() );
	assertEquals( Data.youtubeName[1], ((TextView) list.getChildAt( 1 ).findViewById( R.id.name )).getText().toString() );
	list.performItemClick( list.getChildAt( 1 ), 1, list.getItemIdAtPosition( 1 ) );
	assertEquals( "https://www.youtube.com/watch?v=" + Data.youtubeLink[1], shadowOf( main ).getNextStartedActivity().getDataString() );
	} finally {
	// Stopping in finally frees the port even when an assertion fails.
	host.stop( 0 );
	}
	}
}
