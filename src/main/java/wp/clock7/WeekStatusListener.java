/*
 * Flips the stored week-of-year flag on each tap and swaps the row icon. Storing 0 shows "yes" and
 * storing 1 shows "no", matching what the settings screen's onCreate displays.
 */
package wp.clock7;

import android.view.View;

final class WeekStatusListener implements View.OnClickListener {

	  final MyWallpaperSettings settings;

	  WeekStatusListener(MyWallpaperSettings settings) {
	    this.settings= settings;
	  }

	  @Override
	  public final void onClick(View v) {
		  if (Prefs.getWeekOfYear(settings.context) == 1) {
				settings.weekImage.setImageResource(R.drawable.yes);
				Prefs.setWeekOfYear(settings.context, 0);
			} else {
				settings.weekImage.setImageResource(R.drawable.no);
				Prefs.setWeekOfYear(settings.context, 1);
			}
	  }
	}
