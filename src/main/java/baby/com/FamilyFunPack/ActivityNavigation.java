package baby.com.FamilyFunPack;

import android.app.Activity;
import android.content.Intent;

/**
 * Moves between the app's screens from the activity handed to SpecialCase.
 */
public class ActivityNavigation {
	public static Activity SpecialCase;

	public static void GoToMainActivity() {
	SpecialCase.startActivity( new Intent( SpecialCase, MainActivity.class ) );
	}
}
