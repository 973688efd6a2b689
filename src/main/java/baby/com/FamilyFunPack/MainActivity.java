package baby.com.FamilyFunPack;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

/**
 * The main screen: one row for each pack in Data, with its name and its picture. Tapping a row
 * opens the pack's video in YouTube.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView( R.layout.activity_main );
	ListView list = findViewById( R.id.list );
	final String folder = getString( R.string.image_folder );
	list.setAdapter( new ArrayAdapter<String>( this, R.layout.row, R.id.name, Arrays.copyOf( Data.youtubeName, Data.count ) ) {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	View row = super.getView( position, convertView, parent );
	// youtubeImage is already in URL form, so it is appended as it is, not encoded again.
	showPicture( row.findViewById( R.id.picture ), folder + Data.youtubeImage[position] );
	return row;
	}
	} );
	list.setOnItemClickListener( new AdapterView.OnItemClickListener() {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "https://www.youtube.com/watch?v=" + Data.youtubeLink[position] ) ) );
	}
	} );
	}

	/**
	 * Fetches the picture off the main thread and shows it when it comes, unless the row has been
	 * reused for another pack meanwhile. A row whose picture can't be fetched shows its name alone.
	 */
	private void showPicture(final ImageView picture, final String address) {
	picture.setTag( address );
	picture.setImageDrawable( null );
	picture.setVisibility( View.VISIBLE );
	new Thread( new Runnable() {

	@Override
	public void run() {
	Bitmap bitmap = null;
	try (InputStream in = new URL( address ).openStream()) {
	bitmap = BitmapFactory.decodeStream( in );
	} catch (IOException e) {
	}
	final Bitmap fetched = bitmap;
	runOnUiThread( new Runnable() {

	@Override
	public void run() {
	if (address.equals( picture.getTag() )) {
	picture.setImageBitmap( fetched );
	picture.setVisibility( fetched == null ? View.GONE : View.VISIBLE );
	}
	}
	} );
	}
	} ).start();
	}
}
