package baby.com.FamilyFunPack;

import android.content.Context;

/**
 * The app's static tables of videos, filled by Logo. Index i of youtubeLink, youtubeName and
 * youtubeImage together describe one pack, for i below count.
 */
public class Data {
	public static int count;
	public static String[] youtubeLink = new String[511];
	public static String[] youtubeName = new String[511];
	public static String[] youtubeImage = new String[511];
	public static Context context;
}
