package wp.clock7;

import com.google.android.gms.ads.a_2;

final class SettingsAdListener extends a_2 {

	  final MyWallpaperSettings settings;

	  SettingsAdListener(MyWallpaperSettings settings) {
	    this.settings= settings;
	  }



	  /**
	   * Both ad callbacks are left empty, so load success and failure cause no action here.
	   */
	  @Override
	  public final void a() {
	  }

	  @Override
	  public final void a(int error) {
	  }
	}
