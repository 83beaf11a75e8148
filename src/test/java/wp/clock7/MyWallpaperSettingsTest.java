/*
 * Checks MyWallpaperSettings under Robolectric: the on/off rows, the clock-size dialog, the colour
 * list, the background pager with its own-image page, and back. Each test sets Prefs or clicks a
 * view, then reads back both the stored value and what the screen shows.
 */
package wp.clock7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyWallpaperSettingsTest {

	/**
	 * Prefs written through this context are the ones the activities read, which every assertion
	 * here relies on.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Robolectric records the resource id that each drawable was built from, so images compare as
	 * R.drawable ids instead of as pixels.
	 */
	private static int imageOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** Opens the background pager from the settings, as the Background row does. */
	private static Back_Selection openPager(MyWallpaperSettings settings) {
		// The click only records the intent, so the pager is built from it and set up here.
		settings.backgroundLayout.performClick();
		Intent open = shadowOf(settings).getNextStartedActivity();
		Back_Selection pager = Robolectric.buildActivity(Back_Selection.class, open).setup().get();
		// With every page kept, child i of the pager is page i
		((ViewPager) pager.findViewById(R.id.pager)).setOffscreenPageLimit(pager.imageIds.length);
		return pager;
	}

	/**
	 * Each page holds a view with id flag whose click makes the choice; positions follow imageIds,
	 * so position 9 is the own-image page.
	 */
	private static void tapPage(Back_Selection pager, int position) {
		((ViewGroup) pager.findViewById(R.id.pager)).getChildAt(position)
				.findViewById(R.id.flag).performClick();
	}

	@Test
	public void togglesShowStoredStateAndFlipOnTap() {
		Prefs.setTimeType(context, 1);
		Prefs.setBatteryVisible(context, 1);
		// With 1 stored for the hour format and the battery, the screen opens showing 24-hour time
		// and the battery hidden. Wifi was never set, so it shows yes.
		MyWallpaperSettings settings = Robolectric.setupActivity(MyWallpaperSettings.class);
		assertEquals(R.drawable.twentyforu, imageOf(settings.hourImage));
		assertEquals(R.drawable.no, imageOf(settings.batteryImage));
		assertEquals(R.drawable.yes, imageOf(settings.wifiImage));

		// One tap flips each row. The carrier and week rows follow the wifi rule, going from their
		// default to 1 with the no image.
		settings.hourImage.performClick();
		settings.batteryImage.performClick();
		settings.wifiImage.performClick();
		settings.carrierImage.performClick();
		settings.weekImage.performClick();

		assertEquals(R.drawable.twelw, imageOf(settings.hourImage));
		assertEquals(0, Prefs.getTimeType(context));
		assertEquals(R.drawable.yes, imageOf(settings.batteryImage));
		assertEquals(0, Prefs.getBatteryVisible(context));
		assertEquals(R.drawable.no, imageOf(settings.wifiImage));
		assertEquals(1, Prefs.getWifiVisible(context));
		assertEquals(R.drawable.no, imageOf(settings.carrierImage));
		assertEquals(1, Prefs.getCarrierVisible(context));
		assertEquals(R.drawable.no, imageOf(settings.weekImage));
		assertEquals(1, Prefs.getWeekOfYear(context));
	}

	@Test
	public void clockSizeBarStartsAtStoredSizeAndStoresItsMoves() {
		Prefs.setClockSize(context, 100);
		MyWallpaperSettings settings = Robolectric.setupActivity(MyWallpaperSettings.class);

		settings.clockSizeLayout.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's content view holds the LinearLayout, whose children are the bar and then
		// the OK button, in the order ClockSizeClickListener adds them.
		ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content))
				.getChildAt(0);
		SeekBar sizeBar = (SeekBar) layout.getChildAt(0);
		assertEquals(Prefs.getWidth(context), sizeBar.getMax());
		assertEquals(100, sizeBar.getProgress());
		// setProgress from code still calls onProgressChanged, so 150 reaches Prefs without a
		// drag.
		sizeBar.setProgress(150);
		assertEquals(150, Prefs.getClockSize(context));
		// Child 1 is the OK button, which only dismisses the dialog.
		layout.getChildAt(1).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void colorChoiceIsStoredAndShownNowAndOnReturn() {
		ActivityController<MyWallpaperSettings> controller = Robolectric
				.buildActivity(MyWallpaperSettings.class).setup();
		MyWallpaperSettings settings = controller.get();

		settings.colorPicker.performClick();
		// This check needs the third entry of R.array.colors to parse as red.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(Color.RED, Prefs.getColor(context));
		assertEquals(Color.RED, ((ColorDrawable) settings.colorPreview.getBackground()).getColor());

		Prefs.setColor(context, Color.CYAN);
		// Pausing and resuming without a click shows that the screen reads the colour from Prefs
		// again, so a change made elsewhere shows on return.
		controller.pause().resume();
		assertEquals(Color.CYAN, ((ColorDrawable) settings.colorPreview.getBackground()).getColor());
	}

	@Test
	public void tappedBackgroundIsStoredAndClosesPager() {
		MyWallpaperSettings settings = Robolectric.setupActivity(MyWallpaperSettings.class);
		Back_Selection pager = openPager(settings);
		// Nine built-in backgrounds plus the own-image page.
		assertEquals(10, ((ViewPager) pager.findViewById(R.id.pager)).getAdapter().getCount());

		tapPage(pager, 2);

		// The tapped position is stored as the background index.
		assertEquals(2, Prefs.getBackground(context));
		// The state in which ClockRenderer draws a built-in background
		assertNotEquals(Prefs.getBackground(context), Prefs.getOwnImageIndex(context));
		assertTrue(pager.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void ownImagePageStoresPickedImage() {
		MyWallpaperSettings settings = Robolectric.setupActivity(MyWallpaperSettings.class);
		Back_Selection pager = openPager(settings);

		// The own-image page does not finish the pager; it starts ACTION_PICK for a result and
		// waits.
		tapPage(pager, 9);
		ShadowActivity.IntentForResult pick = shadowOf(pager).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertFalse(pager.isFinishing());

		// An 8x8 red PNG is registered under a content Uri, so openInputStream in onActivityResult
		// can read it as the picked image.
		Bitmap picked = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		picked.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picked.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri image = Uri.parse("content://media/external/images/1");
		shadowOf(context.getContentResolver()).registerInputStream(image,
				new ByteArrayInputStream(png.toByteArray()));
		shadowOf(pager).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));

		assertTrue(pager.isFinishing());
		// Flag 0 is Base64.DEFAULT, the flag Back_Selection encodes with.
		byte[] stored = Base64.decode(Prefs.getOwnBackground(context), 0);
		int pixel = BitmapFactory.decodeByteArray(stored, 0, stored.length).getPixel(4, 4);
		// Back_Selection stores the image as JPEG, which is lossy, so red is checked within a band
		// instead of as an exact value.
		assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
		// The state in which ClockRenderer draws the own image
		assertEquals(Prefs.getBackground(context), Prefs.getOwnImageIndex(context));
	}

	@Test
	public void backOpensWallpaperSetterAndClosesSettings() {
		MyWallpaperSettings settings = Robolectric.setupActivity(MyWallpaperSettings.class);

		// Back does more than close the settings: it starts the wallpaper setter with
		// FLAG_ACTIVITY_CLEAR_TOP and then finishes.
		settings.onBackPressed();

		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals(SetWallpaperActivity.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(settings.isFinishing());
	}
}
