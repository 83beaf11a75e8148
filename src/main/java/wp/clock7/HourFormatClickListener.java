package wp.clock7;

import android.view.View;

/**
 * Settings row that switches the clock between 12-hour time with AM/PM and 24-hour time.
 */
final class HourFormatClickListener implements View.OnClickListener {

	  final MyWallpaperSettings settings;

	  HourFormatClickListener(MyWallpaperSettings settings) {
	    this.settings= settings;
	  }

	  @Override
	  public final void onClick(View v) {
		  // A stored 1 means 24-hour time; a click flips the image and the stored value together.
		  if (Prefs.getTimeType(settings.context) == 1) {
				settings.hourImage.setImageResource(R.drawable.twelw);
				Prefs.setTimeType(settings.context, 0);
			} else {
				settings.hourImage.setImageResource(R.drawable.twentyforu);
				Prefs.setTimeType(settings.context, 1);
			}
	  }
	}
