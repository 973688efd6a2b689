package baby.com.FamilyFunPack;

/**
 * The app's own ad state, reset by Logo on every resume. Ads themselves are not part of this app.
 */
public class AdMob {
	public static int mainCounter;
	public static boolean showAdmobdone;
	public static boolean firstTime;
}
