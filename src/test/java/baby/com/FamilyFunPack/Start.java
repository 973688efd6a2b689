package baby.com.FamilyFunPack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, and does Android's part and no more: it takes the launcher
 * intent from the package manager, creates and resumes that activity, lets the main looper run
 * past the splash's 1.5 s, then starts the activity that was asked for and pauses the one it
 * covers. For each screen it prints what the screen shows and saves a picture of its window to
 * target/<screen>.png. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
	Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage( "baby.com.FamilyFunPack" );
	ActivityController<? extends Activity> logo = start( launch );
	show( logo.get() );
	shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 1600 ) );
	Intent next = shadowOf( logo.get() ).getNextStartedActivity();
	logo.pause();
	ActivityController<? extends Activity> main = start( next );
	// The main screen's pictures come from the picture host off the main thread: give them 3 s.
	for (int i = 0; i < 30; i++) {
	Thread.sleep( 100 );
	shadowOf( Looper.getMainLooper() ).idle();
	}
	show( main.get() );
	}

	private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
	return Robolectric.buildActivity( Class.forName( intent.getComponent().getClassName() ).asSubclass( Activity.class ), intent ).setup();
	}

	private static void show(Activity screen) throws IOException {
	String name = screen.getClass().getSimpleName();
	System.out.println( "== " + name + " ==" );
	View window = screen.getWindow().getDecorView();
	print( window, "" );
	Bitmap picture = Bitmap.createBitmap( window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888 );
	window.draw( new Canvas( picture ) );
	try (FileOutputStream out = new FileOutputStream( "target/" + name + ".png" )) {
	picture.compress( Bitmap.CompressFormat.PNG, 100, out );
	}
	System.out.println( "picture: target/" + name + ".png" );
	}

	private static void print(View view, String indent) {
	if (view.getVisibility() != View.VISIBLE) {
	return;
	}
	String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
	System.out.println( indent + view.getClass().getSimpleName() + text );
	if (view instanceof ViewGroup) {
	for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
	print( ((ViewGroup) view).getChildAt( i ), indent + "  " );
	}
	}
	}
}
