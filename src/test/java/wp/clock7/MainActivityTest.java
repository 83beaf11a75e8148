/*
 * Drives MainActivity under Robolectric: the clock size stored on first run, the buttons to the
 * wallpaper setter and to the settings, and the exit dialog's three buttons. Started activities
 * are only recorded by the shadow, so each next screen is built by hand from the recorded intent.
 */
package wp.clock7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Presses back on the menu and the given button of the exit dialog. */
	private static void exitDialog(MainActivity menu, int button) {
		menu.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs what the click posted, such as the dismissal, before the
		// caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void menuStoresSizesAndOpensWallpaperChooserAndSettings() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		// On first setup the clock size is the stored width divided by 3.5 and cut to an int; a
		// width of 1080 gives 308.
		assertEquals((int) (Prefs.getWidth(menu) / 3.5), Prefs.getClockSize(menu));

		menu.findViewById(R.id.Set_Wallpaper).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(SetWallpaperActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<SetWallpaperActivity> setter = Robolectric
				.buildActivity(SetWallpaperActivity.class, next).setup();
		// The setter asks for the live wallpaper chooser for a result as soon as it is set up,
		// naming MyWallpaperService as the component.
		Intent chooser = shadowOf(setter.get()).getNextStartedActivityForResult().intent;
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		assertEquals(new ComponentName(menu, MyWallpaperService.class), chooser
				.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		shadowOf(setter.get()).receiveResult(chooser, Activity.RESULT_OK, null);
		assertTrue(setter.get().isFinishing());

		menu.findViewById(R.id.Setting).performClick();
		assertEquals(MyWallpaperSettings.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// as when the interstitial's setup failed in onCreate
		menu.interstitialAd = null;
		// With no interstitial, the Setting button still opens the settings directly.
		menu.findViewById(R.id.Setting).performClick();
		assertEquals(MyWallpaperSettings.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitDialogRatesClosesAndExits() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);

		// The neutral button opens this app's own market page.
		exitDialog(menu, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(Uri.parse("market://details?id=wp.clock7"),
				shadowOf(menu).getNextStartedActivity().getData());

		// Negative only closes the dialog and leaves the menu running; positive finishes it.
		exitDialog(menu, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(menu.isFinishing());

		exitDialog(menu, AlertDialog.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void rateWithoutStoreShowsToast() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		// checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
		// rate button falls back to its toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		exitDialog(menu, AlertDialog.BUTTON_NEUTRAL);

		assertEquals(menu.getString(R.string.you_don_t_have_google_play_installed),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void firstRunSizesAreStoredOnce() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		int clockSize = Prefs.getClockSize(menu);
		Prefs.setWidth(menu, 1000);

		// A second setup finds the width already stored and leaves both it and the clock size
		// alone, so the sizes are written only on the first run.
		Robolectric.setupActivity(MainActivity.class);

		assertEquals(1000, Prefs.getWidth(menu));
		assertEquals(clockSize, Prefs.getClockSize(menu));
	}
}
