/*
 * Dialog button handler that opens this app's store page through a market URI built from the
 * package name, showing a long toast when nothing installed can open it.
 */
package wp.clock7;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Calls the market site of the app
 *
 *
 */
final class RateAppListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	RateAppListener(MainActivity activity) {
		this.activity = activity;

	}

	public final void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// Only ActivityNotFoundException is caught; any other exception from startActivity
		// propagates.
		try {
			activity.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity,
					R.string.you_don_t_have_google_play_installed,
					Toast.LENGTH_LONG).show();
		}
	}
}
