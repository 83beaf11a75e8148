/*
 * Dialog button handler that only dismisses the alert passed to its constructor; onClick never
 * uses the stored activity.
 */
package wp.clock7;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class AlertDismissListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	private final AlertDialog dialog;

	AlertDismissListener(MainActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialog.dismiss();
	}

}
