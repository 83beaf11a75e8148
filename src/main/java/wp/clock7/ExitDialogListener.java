/*
 * Dialog button handler that dismisses the alert, sends the activity's task to the background and
 * then finishes the activity, closing the app from the dialog.
 */
package wp.clock7;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	private final AlertDialog dialog;

	ExitDialogListener(MainActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialog.dismiss();
		activity.moveTaskToBack(true);
		activity.finish();
	}

}
