package wp.clock7;

import android.content.Context;
import android.content.Intent;

/**
 * What confirming a dialog does: it sends the "ACTION_CLOSE" broadcast that CloseReceiver waits
 * for.
 */
final class DialogActions {

	static void onConfirm(Context context) {
		// Every activity whose CloseReceiver listens for this action finishes.
		context.sendBroadcast(new Intent("ACTION_CLOSE"));
	}
}
