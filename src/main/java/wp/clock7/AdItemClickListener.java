/*
 * Answers a tap on an ad grid cell with a Yes/No dialog naming the tapped app. Yes hands the
 * item's package name to OpenStoreClickListener, and No goes to DismissClickListener.
 */
package wp.clock7;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class AdItemClickListener implements AdapterView.OnItemClickListener {

	final TapToStartActivity activity;

	AdItemClickListener(TapToStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

		// The item comes from the tapped grid, which shows either adList or exitAdList.
		String appname = ((AdItem) parent.getItemAtPosition(position)).getAppName();
		String packageName = ((AdItem) parent.getItemAtPosition(position)).getPackageName();

		AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
		dialog.setTitle(appname);
		// This is set here and again in the chain below. The dialog closes only through one of its
		// two buttons, not by back or by a touch outside it.
		dialog.setCancelable(false);
		dialog.setMessage(
				"Are you sure you want to open " + appname + " in Play Store?")
				.setCancelable(false)
				.setPositiveButton("Yes", new OpenStoreClickListener(activity, packageName))
				.setNegativeButton("No", new DismissClickListener(activity));

		AlertDialog alert = dialog.create();
		alert.show();

	}
}
