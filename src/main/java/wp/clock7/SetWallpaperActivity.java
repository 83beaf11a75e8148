/*
 * Opens the system live wallpaper picker and closes itself once the picker returns. On Jelly Bean
 * and later it requests this app's wallpaper service directly through the change-live-wallpaper
 * action. On earlier versions it opens the general chooser instead. Any result code ends the
 * activity.
 */
package wp.clock7;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class SetWallpaperActivity extends Activity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        Intent wallpaper = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            wallpaper.setAction(
                    WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // The package and canonical class name form the ComponentName that selects
            // MyWallpaperService in the system preview.
            final String NEW_WALLPAPER_PACKAGE = MyWallpaperService.class.getPackage().getName();
            final String NEW_WALLPAPER_CLASS = MyWallpaperService.class.getCanonicalName();
            wallpaper.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(NEW_WALLPAPER_PACKAGE, NEW_WALLPAPER_CLASS));
        } else {
            wallpaper.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        }

        startActivityForResult(wallpaper, 0);
    }
}
