/*
 * Handles the No button of the ad confirmation dialog by dismissing that dialog.
 */
package wp.clock7;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	final TapToStartActivity activity;

	DismissClickListener(TapToStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
