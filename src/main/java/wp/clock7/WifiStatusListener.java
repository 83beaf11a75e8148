package wp.clock7;

import android.view.View;

/**
 * Settings row that shows and switches whether the wifi name is drawn; the yes image means drawn.
 */
final class WifiStatusListener implements View.OnClickListener {

	  final MyWallpaperSettings settings;

	  WifiStatusListener(MyWallpaperSettings settings) {
	    this.settings= settings;
	  }

	  @Override
	  public final void onClick(View v) {
		  // A stored 1 means the wifi name is hidden; a click flips the image and the stored value together.
		  if (Prefs.getWifiVisible(settings.context) == 1) {
				settings.wifiImage.setImageResource(R.drawable.yes);
				Prefs.setWifiVisible(settings.context, 0);
			} else {
				settings.wifiImage.setImageResource(R.drawable.no);
				Prefs.setWifiVisible(settings.context, 1);
			}
	  }
	}
