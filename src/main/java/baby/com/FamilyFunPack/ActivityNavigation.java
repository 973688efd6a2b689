package baby.com.FamilyFunPack;

import android.app.Activity;
import android.content.Intent;

/**
 * Moves between the app's screens from CurrentActivity, the screen that last resumed.
 */
public class ActivityNavigation {
	public static Activity CurrentActivity;

	public static void GoToMainActivity() {
	CurrentActivity.startActivity( new Intent( CurrentActivity, MainActivity.class ) );
	}
}
