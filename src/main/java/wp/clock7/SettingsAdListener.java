/*
 * Receives load results for the settings screen's interstitial; neither a load nor a failure
 * triggers any further step here.
 */
package wp.clock7;

import com.google.android.gms.ads.AdListener;

final class SettingsAdListener extends AdListener {

	  final MyWallpaperSettings settings;

	  SettingsAdListener(MyWallpaperSettings settings) {
	    this.settings= settings;
	  }



	  @Override
	  public final void onAdLoaded() {
	  }

	  @Override
	  public final void onAdFailedToLoad(int error) {
	  }
	}
