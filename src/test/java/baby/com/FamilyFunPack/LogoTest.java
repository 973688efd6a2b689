/*
 * Runs Logo through create, start, postCreate, resume and visible under Robolectric. It checks
 * that the window is untitled and fullscreen, that the three Data tables hold 511 numbered packs,
 * and that the shared statics point at the splash and are reset. It then checks that MainActivity
 * starts exactly 1500 ms after resume and no earlier, and that pausing finishes the splash.
 */
package baby.com.FamilyFunPack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Window;
import android.view.WindowManager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LogoTest {
	@Test
	public void splashFillsTheTablesAndMovesOnToTheMainScreen() {
	// These statics are seeded with values that differ from the expected ones, so the checks
	// further down prove that Logo set them.
	ActivityNavigation.CurrentActivity = null;
	Data.context = null;
	AdMob.mainCounter = 7;
	AdMob.showAdmobdone = false;
	AdMob.firstTime = false;
	ActivityController<Logo> controller = Robolectric.buildActivity( Logo.class ).create().start().postCreate( null );
	// The clock is read just before resume so the first idle can stop exactly 1 ms short of resume
	// plus 1.5 s.
	long resumed = SystemClock.uptimeMillis();
	controller.resume().visible();
	Logo logo = controller.get();

	assertTrue( logo.getWindow().hasFeature( Window.FEATURE_NO_TITLE ) );
	assertTrue( (logo.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0 );
	assertEquals( 511, Data.count );
	for (int i = 0; i < Data.count; i++) {
	// Index i holds pack i + 1; for example, youtubeName[0] ends in " 1" and youtubeImage[0] is
	// "-A4%20(1).jpg".
	assertTrue( Data.youtubeName[i], Data.youtubeName[i].endsWith( " " + (i + 1) ) );
	assertEquals( "-A4%20(" + (i + 1) + ").jpg", Data.youtubeImage[i] );
	assertFalse( Data.youtubeLink[i], Data.youtubeLink[i].contains( " " ) );
	}
	assertSame( logo, ActivityNavigation.CurrentActivity );
	assertSame( logo, Data.context );
	assertEquals( 0, AdMob.mainCounter );
	assertTrue( AdMob.showAdmobdone );
	assertTrue( AdMob.firstTime );

	shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( resumed + 1499 - SystemClock.uptimeMillis() ) );
	assertNull( shadowOf( logo ).getNextStartedActivity() );
	// This one extra millisecond reaches the 1500 ms mark.
	shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 1 ) );
	Intent next = shadowOf( logo ).getNextStartedActivity();
	assertEquals( MainActivity.class.getName(), next.getComponent().getClassName() );

	controller.pause();
	assertTrue( logo.isFinishing() );
	}
}
