/*
 * Stores how many exit ads have arrived so far, which can be 0 while the exit-ad fetch is still
 * running. It then opens MainActivity and finishes the start screen.
 */
package wp.clock7;

import android.content.Intent;
import android.view.View;

final class StartClickListener implements View.OnClickListener {

		final TapToStartActivity activity;

		StartClickListener(TapToStartActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {


			int total = activity.exitAdList.size();
			Prefs.setTotal(activity.context, total);

			Intent MainActivityIntent = new Intent(
					activity.context,
					MainActivity.class);
			activity.startActivity(MainActivityIntent);
			activity.finish();
		}
	}
