/*
 * One-shot receiver for the battery-changed broadcast: it unregisters itself on first delivery and
 * stores the charge as a percentage in the renderer.
 */
package wp.clock7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryReceiver extends BroadcastReceiver {
	final ClockRenderer renderer;

	BatteryReceiver(final ClockRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		renderer.context.unregisterReceiver(this);

		int rawlevel = intent.getIntExtra("level", -1);
		int scale = intent.getIntExtra("scale", -1);
		// Stays -1 when either extra is missing or the scale is 0; otherwise level 45 on scale 50
		// gives 4500 / 50 = 90.
		int level = -1;
		if (rawlevel >= 0 && scale > 0) {
			level = rawlevel * 100 / scale;
		}
		renderer.batteryLevel = level;


	}

}
