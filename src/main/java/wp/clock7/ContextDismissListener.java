/*
 * Button click handler that first runs DialogActions.onConfirm with the stored context, then
 * dismisses its dialog.
 */
package wp.clock7;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class ContextDismissListener implements View.OnClickListener {

	private final Context context;
	private final Dialog dialog;

	ContextDismissListener(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		DialogActions.onConfirm(context);
		dialog.dismiss();
	}
}
