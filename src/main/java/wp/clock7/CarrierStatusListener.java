/*
 * Flips the stored carrier flag on each tap and swaps the icon to match: 1 pairs with the "no"
 * image and 0 with "yes", as the settings screen's onCreate sets them.
 */
package wp.clock7;

import android.view.View;

final class CarrierStatusListener implements View.OnClickListener {

	  final MyWallpaperSettings settings;

	  CarrierStatusListener(MyWallpaperSettings settings) {
	    this.settings= settings;
	  }

	  @Override
	  public final void onClick(View v) {
		  if (Prefs.getCarrierVisible(settings.context) == 1) {
				settings.carrierImage.setImageResource(R.drawable.yes);
				Prefs.setCarrierVisible(settings.context, 0);
			} else {
				settings.carrierImage.setImageResource(R.drawable.no);
				Prefs.setCarrierVisible(settings.context, 1);
			}
	  }
	}
