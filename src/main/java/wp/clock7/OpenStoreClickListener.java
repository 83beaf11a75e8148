/*
 * When the dialog button is pressed, starts a StringArgTask with the package name and opens that
 * package's market details link. It shows a toast when no installed activity handles the link.
 */
package wp.clock7;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Reports the click on an advertised app to the ad server and opens the app's market page.
 */
final class OpenStoreClickListener implements DialogInterface.OnClickListener {

	final TapToStartActivity activity;
	private final String packageName;

	OpenStoreClickListener(TapToStartActivity activity, String packageName) {
		this.activity = activity;
		this.packageName = packageName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The task starts before the store link is tried, so it runs even when the link then
		// fails.
		new StringArgTask(activity, (byte) 0).execute(packageName);
		Uri uri = Uri.parse("market://details?id=" + packageName);
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity,
					R.string.you_don_t_have_google_play_installed,
					Toast.LENGTH_LONG).show();
		}
	}
}
