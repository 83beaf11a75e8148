package wp.clock7;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the given activity when the "ACTION_CLOSE" broadcast arrives.
 */
final class CloseReceiver extends BroadcastReceiver {

	private final Activity activity;

	CloseReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The intent's contents are not checked; any broadcast delivered here closes the activity.
		activity.finish();
	}
}
