package wp.clock7;

import android.view.View;

/**
 * Settings row that shows and switches whether the battery level is drawn; the yes image means
 * drawn.
 */
final class BatteryStatusListener implements View.OnClickListener {

	  final MyWallpaperSettings settings;

	  BatteryStatusListener(MyWallpaperSettings settings) {
	    this.settings= settings;
	  }

	  @Override
	  public final void onClick(View v) {
		  // A stored 1 means the battery level is hidden; a click flips the image and the stored value together.
		  if (Prefs.getBatteryVisible(settings.context) == 1) {
				settings.batteryImage.setImageResource(R.drawable.yes);
				Prefs.setBatteryVisible(settings.context, 0);
			} else {
				settings.batteryImage.setImageResource(R.drawable.no);
				Prefs.setBatteryVisible(settings.context, 1);
			}
	  }
	}
