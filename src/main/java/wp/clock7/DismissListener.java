/*
 * View click handler that only dismisses the dialog given to its constructor.
 */
package wp.clock7;

import android.app.Dialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {

	private final Dialog dialog;

	DismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
	}

}
