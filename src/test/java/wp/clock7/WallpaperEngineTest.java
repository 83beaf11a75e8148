/*
 * Tests the engine's frame timing and ClockRenderer's output on a 480x800 bitmap with native
 * graphics. A Canvas subclass records every string given to drawText, so tests can match on the
 * text drawn, and pixel reads at the bottom-left corner check the background. Prefs are changed
 * between frames on the same renderer to show that its next draw uses them.
 */
package wp.clock7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperEngineTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * 480 wide and 800 high, matching the height-first arguments that draw is given.
	 */
	private final Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	private final List<String> texts = new ArrayList<String>();

	/** Draws one frame on a canvas that keeps the texts drawn on it. */
	private void draw(ClockRenderer renderer) {
		texts.clear();
		renderer.draw(new Canvas(frame) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
				super.drawText(text, x, y, paint);
			}
		}, 800, 480);
	}

	private boolean drawn(String start) {
		// Pattern.quote makes the prefix match as plain text, so this asks whether any drawn
		// string starts with it.
		return drawnMatching(java.util.regex.Pattern.quote(start) + ".*");
	}

	private boolean drawnMatching(String regex) {
		return texts.stream().anyMatch(text -> text.matches(regex));
	}

	@Test
	public void engineDrawsClockEverySecondWhileVisible() {
		WallpaperService.Engine engine = Robolectric.setupService(MyWallpaperService.class)
				.onCreateEngine();
		int[] posted = { 0 };
		// The proxy holder returns a canvas on the test bitmap from lockCanvas and counts each
		// unlockCanvasAndPost as a frame; every other method returns null.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { SurfaceHolder.class },
				(proxy, method, args) -> {
					if (method.getName().equals("lockCanvas")) {
						return new Canvas(frame);
					}
					if (method.getName().equals("unlockCanvasAndPost")) {
						posted[0]++;
					}
					return null;
				});

		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
		// The engine already has its holder and size, so turning visible draws the first frame at
		// once.
		engine.onVisibilityChanged(true);
		assertEquals(1, posted[0]);
		// the first built-in background fills the corner that no text reaches
		assertEquals(0xFF1A237E, frame.getPixel(0, 799));
		// One second of looper time runs the post queued by the first frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, posted[0]);

		engine.onVisibilityChanged(false);
		// Three seconds pass after hiding with no new frame, so the pending post was removed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(2, posted[0]);
	}

	@Test
	public void twelveHoursAddAmPmAndTwentyFourHoursDoNot() {
		ClockRenderer renderer = new ClockRenderer(context);
		draw(renderer);
		assertTrue(texts.contains("AM") || texts.contains("PM"));
		// In 12-hour time the hour has two digits, from 01 to 12.
		assertTrue(drawnMatching("(0[1-9]|1[0-2]):\\d\\d"));

		Prefs.setTimeType(context, 1);
		draw(renderer);
		assertFalse(texts.contains("AM") || texts.contains("PM"));
		// In 24-hour time the hour may have one digit after an optional space, as in " 9:05".
		assertTrue(drawnMatching(" ?\\d?\\d:\\d\\d"));
	}

	@Test
	public void ownImageReplacesBuiltInBackground() {
		Prefs.setBackground(context, 9);
		// A background index equal to the own-image index selects the own image, as
		// Back_Selection's last page does.
		Prefs.setOwnImageIndex(context, 9);
		// with no image stored yet, only the colour lies under the clock
		draw(new ClockRenderer(context));
		assertEquals(Prefs.getColor(context), frame.getPixel(0, 799));

		Bitmap own = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		own.eraseColor(Color.rgb(0, 128, 255));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		own.compress(Bitmap.CompressFormat.PNG, 100, png);
		// Stored the way Back_Selection stores a picked image, as Base64 of the image bytes; PNG
		// keeps the colour exact, so the pixel can be compared exactly.
		Prefs.setOwnBackground(context, Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));

		draw(new ClockRenderer(context));

		assertEquals(Color.rgb(0, 128, 255), frame.getPixel(0, 799));
	}

	@Test
	public void itemsHiddenBySettingsAreNotDrawn() {
		ClockRenderer renderer = new ClockRenderer(context);
		draw(renderer);
		// By default all three lines appear; the test environment has no carrier or wifi, so those
		// lines show their not-found texts.
		assertTrue(drawn("CARRIER NOT AVAILABLE") && drawn("BAT: ") && drawn("WIFI NOT FOUND"));

		// A stored 1 hides each line, the same rule the settings toggles write.
		Prefs.setCarrierVisible(context, 1);
		Prefs.setBatteryVisible(context, 1);
		Prefs.setWifiVisible(context, 1);
		draw(renderer);

		assertFalse(drawn("CARRIER") || drawn("BAT: ") || drawn("WIFI"));
	}

	@Test
	public void batteryShowsPercentOfLevelOverScale() {
		ClockRenderer renderer = new ClockRenderer(context);
		draw(renderer);
		// The sticky broadcast gives level 45 of scale 50, which the next draw shows as 45 × 100 /
		// 50 = 90%.
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", 45).putExtra("scale", 50));
		shadowOf(Looper.getMainLooper()).idle();

		draw(renderer);

		assertTrue(texts.contains("BAT: 90%"));
	}
}
