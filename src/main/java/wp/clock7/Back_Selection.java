package wp.clock7;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.Window;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;

/**
 * Pages through the clock's backgrounds; the last page picks an image of one's own.
 */
public class Back_Selection extends Activity {

	/**
	 * The backgrounds in ClockRenderer's order, then the own-image page.
	 */
	int[] imageIds = { R.drawable.back, R.drawable.back1, R.drawable.back2,
			R.drawable.back3, R.drawable.back4, R.drawable.back5,
			R.drawable.back6, R.drawable.back7, R.drawable.back8,
			R.drawable.own_image };
	int selectedViewId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.back_selection);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// The pager shows one page per entry of imageIds, ten in all, with the own-image page
		// last.
		pager.setAdapter(new BackgroundPagerAdapter(this, this, imageIds));
	}

	/**
	 * The image picked in the gallery (request code 1) is stored base64-encoded as the own
	 * background.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful gallery pick is handled; a cancelled pick leaves this activity open.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			try {
				// The whole image is decoded, then re-encoded as JPEG at quality 100, so the
				// stored copy is lossy.
				Bitmap image = BitmapFactory.decodeStream(getContentResolver()
						.openInputStream(data.getData()));
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				// Stored as a base64 text; ClockRenderer decodes it back to draw the own
				// background.
				Prefs.setOwnBackground(this,
						Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
			} catch (FileNotFoundException e) {
			}
			// Closes the pager even when the picked file could not be opened.
			finish();
		}
	}
}
