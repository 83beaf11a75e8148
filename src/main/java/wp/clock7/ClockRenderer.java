/*
 * Paints one clock frame onto a given canvas per draw call: a fill colour, a background bitmap
 * stretched to the canvas, then time, weekday, day of month, month, year and optional AM/PM, week
 * number, carrier, battery and Wi-Fi lines. Each text size and each offset from the centre is a
 * fraction of one base value, stored width / 8 plus stored clock size, and all settings are read
 * from Prefs on every call. The paint and the system service objects are made once in the
 * constructor. Battery figures arrive through a BatteryReceiver registered during draw.
 */
package wp.clock7;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Renders the Clock on the given canvas
 */
public final class ClockRenderer {

	/**
	 * Set from draw's arguments each frame; of the two, only canvasWidth is read, to choose the
	 * decode sample size.
	 */
	private int canvasWidth;
	private int canvasHeight;
	/**
	 * Rebuilt on every draw call; if the own image fails to decode it becomes null while the two
	 * size fields keep the previous frame's values.
	 */
	private Bitmap background;
	private int backgroundWidth;
	private int backgroundHeight;
	WifiManager wifi;
	/**
	 * Reused across frames, so draw resets each decode field it relies on before use; without
	 * resetting inSampleSize, one frame's sample size would carry into the next.
	 */
	protected BitmapFactory.Options options;
	Context context;
	NetworkInfo networkInfo;
	WifiInfo wifiInfo;
	TelephonyManager telephony;
	/**
	 * Written by BatteryReceiver; 0 until its first delivery and -1 when the broadcast lacks
	 * usable extras.
	 */
	int batteryLevel;
	/**
	 * Indexed by the stored background choice, so that index must be 0 to 8 whenever the own image
	 * is not in use.
	 */
	int[] backgrounds = { R.drawable.back, R.drawable.back1, R.drawable.back2,
			R.drawable.back3, R.drawable.back4, R.drawable.back5,
			R.drawable.back6, R.drawable.back7, R.drawable.back8 };
	/**
	 * Shared by every text draw, which is why a text size is set before each one.
	 */
	Paint paint;

	/**
	 * Creates new instance of the renderer
	 * 
	 * @param mContext
	 *            - the context which supplies resources
	 */
	public ClockRenderer(Context mContext) {
		this.context = mContext;
		options = new BitmapFactory.Options();

		paint = new Paint();
		// Centre alignment makes every x coordinate passed to drawText the middle of its text.
		paint.setTextAlign(Paint.Align.CENTER);

		paint.setAntiAlias(true);

		paint.setFilterBitmap(true);
		paint.setDither(true);

		paint.setAntiAlias(true);
		// The shadow, 5 px right and down with blur radius 8, applies to text only; the background
		// bitmap is drawn with no paint.
		paint.setShadowLayer(8.0f, 5.0f, 5.0f, Color.BLACK);

		// Wi-Fi network info and connection info are fetched once here and reused by each frame's
		// Wi-Fi line, while the carrier name is queried anew each frame.
		networkInfo = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		telephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wifiInfo = wifi.getConnectionInfo();

	}

	/**
	 * Converts a base64 string to a Bitmap
	 * 
	 * @param input
	 *            - input base64 string
	 * @return bitmap from the entered string
	 */
	private static Bitmap decodeBase64(final String input) {

		// Returns null both when decoding throws and when BitmapFactory cannot build an image from
		// the bytes.
		Bitmap returnVal = null;

		try {
			final byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
			returnVal = BitmapFactory.decodeByteArray(decodedByte, 0,
					decodedByte.length);

		} catch (Exception e) {

		}

		return returnVal;
	}

	/**
	 * Draws the clock on the entered canvas
	 * 
	 * @param canvas
	 *            - where the result should be drawn to
	 */
	@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
	public final void draw(Canvas canvas, final int height, final int width) {

		// Note the parameter order: height comes before width.
		this.canvasWidth = width;
		this.canvasHeight = height;

		// One stored colour both fills the canvas and colours all text.
		paint.setColor(Prefs.getColor(context));
		canvas.drawColor(Prefs.getColor(context));

		// The background and own-image index are equal only when the own-image page was chosen
		// last, so the stored base64 image is used.
		if (Prefs.getBackground(context) == Prefs.getOwnImageIndex(context)) {

			// A missing or undecodable image gives null, and then only the colour is drawn.
			background = decodeBase64(Prefs.getOwnBackground(context));
			if (background != null) {
				// Stretched to exactly the canvas size without keeping the aspect ratio, so the
				// centring below puts it at 0,0 whenever the width and height passed in match the
				// canvas.
				background = Bitmap
						.createScaledBitmap(background,
								canvas.getWidth(), canvas.getHeight(), false);
				backgroundWidth = background.getWidth();
				backgroundHeight = background.getHeight();
			}

		} else {

			// Throws ArrayIndexOutOfBoundsException if the stored index is outside 0 to 8.
			int currentBackground = backgrounds[Prefs.getBackground(context)];
			int newWidth = canvas.getWidth();
			int newHeight = canvas.getHeight();
			this.options.inTargetDensity = 0;
			this.options.inScaled = false;
			this.options.inSampleSize = 1;
			// first pass only reads the image bounds
			this.options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(
					context.getResources(), currentBackground, this.options);
			// Example: a 1440 px wide image on a 720 px canvas gives round(2.0) = 2, so it decodes
			// at half size before the final scale; images no wider than the canvas decode at full
			// size.
			if (this.options.outWidth > this.canvasWidth) {
				final int widthRatio = Math.round((float) this.options.outWidth
						/ this.canvasWidth);
				this.options.inSampleSize = widthRatio;
			}

			this.options.inJustDecodeBounds = false;

			background = BitmapFactory.decodeResource(context.getResources(),
					currentBackground, this.options);

			background = Bitmap.createScaledBitmap(background, newWidth,
					newHeight, false);
			backgroundWidth = background.getWidth();
			backgroundHeight = background.getHeight();
		}

		// Null only after a failed own-image decode; then the fill colour is the whole background.
		if (background != null) {
			canvas.drawBitmap(background, width / 2 - backgroundWidth / 2,
					height / 2 - backgroundHeight / 2, null);
		}

		// Time supplies the 24-hour text, day of month, month name and year; Calendar supplies the
		// 12-hour text, weekday, week number and AM/PM.
		final Time time_now = new Time(Time.getCurrentTimezone());
		time_now.setToNow();
		Calendar calendar = Calendar.getInstance();

		// Moves all later drawing up by half the clock size in integer division: size 40 shifts 20
		// px, the default 1 shifts 0; the translation stays on the canvas after draw returns.
		canvas.translate(0, -Prefs.getClockSize(context) / 2);

		// Each visibility flag uses 0 for shown, which is also its default, so every optional line
		// is drawn until set otherwise.
		if (Prefs.getCarrierVisible(context) == 0) {
			// With defaults, width 480 and clock size 1, the base is 480 / 8 + 1 = 61, so this
			// line is 61 / 9 ≈ 6.8 px.
			paint.setTextSize((Prefs.getWidth(context) / 8 + Prefs
					.getClockSize(context)) / 9f);
			// An empty operator name shows a fixed message instead; both variants sit base / 1.2
			// left of and above the centre.
			if (telephony.getNetworkOperatorName().equals("")) {
				canvas.drawText(
						"CARRIER NOT AVAILABLE",
						(float) (canvas.getWidth() / 2) - (float) ((Prefs
								.getWidth(context) / 8 + Prefs
								.getClockSize(context)) / 1.2), (float) (canvas
								.getHeight() / 2)
								- (float) ((Prefs
										.getWidth(context) / 8 + Prefs
										.getClockSize(context)) / 1.2), paint);
			} else {
				canvas.drawText(
						telephony.getNetworkOperatorName() + "•••", (float) (canvas
								.getWidth() / 2)
								- (float) ((Prefs
										.getWidth(context) / 8 + Prefs
										.getClockSize(context)) / 1.2), (float) (canvas
								.getHeight() / 2)
								- (float) ((Prefs
										.getWidth(context) / 8 + Prefs
										.getClockSize(context)) / 1.2), paint);
			}
		}

		paint.setTextSize(Prefs.getWidth(context) / 8
				+ Prefs.getClockSize(context));

		// Type 1 gives 24-hour time, where %k pads hours below 10 with a space; any other value
		// gives 12-hour hh:mm plus the AM/PM line further down.
		if (Prefs.getTimeType(context) == 1) {

			canvas.drawText(time_now.format("%k:%M"), canvas.getWidth() / 2,
					canvas.getHeight() / 2, paint);
		} else {
			SimpleDateFormat dateformat = new SimpleDateFormat(
					"hh:mm");

			canvas.drawText(dateformat.format(calendar.getTime()),
					canvas.getWidth() / 2, canvas.getHeight() / 2, paint);
		}

		// With defaults the weekday is 61 / 2.5 = 24.4 px, drawn base / 2.7 below the centre line.
		paint.setTextSize((float) ((Prefs.getWidth(context) / 8 + Prefs
				.getClockSize(context)) / 2.5));
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		String day = null;

		// Names are fixed English text, whatever the device locale.
		if (dayOfWeek == Calendar.MONDAY) {
			day = "MONDAY";

		} else if (dayOfWeek == Calendar.TUESDAY) {
			day = "TUESDAY";

		} else if (dayOfWeek == Calendar.WEDNESDAY) {
			day = "WEDNESDAY";

		} else if (dayOfWeek == Calendar.THURSDAY) {
			day = "THURSDAY";

		} else if (dayOfWeek == Calendar.FRIDAY) {
			day = "FRIDAY";

		} else if (dayOfWeek == Calendar.SATURDAY) {
			day = "SATURDAY";

		} else if (dayOfWeek == Calendar.SUNDAY) {
			day = "SUNDAY";

		}

		canvas.drawText(day + "", canvas.getWidth() / 2,
				(float) (canvas.getHeight() / 2)
						+ (float) ((Prefs.getWidth(context) / 8 + Prefs
								.getClockSize(context)) / 2.7), paint);

		// Here only the clock size is divided by 1.5, so with defaults the day of month is 60 + 1
		// / 1.5 ≈ 60.7 px, nearly as large as the time.
		paint.setTextSize((float) (Prefs.getWidth(context) / 8 + Prefs
				.getClockSize(context) / 1.5d));
		// Left of centre by base / 1.3 and below by base / 0.9; the year shares this baseline on
		// the right.
		canvas.drawText(
				time_now.monthDay + "",

				(float) (canvas.getWidth() / 2)
						- (float) ((Prefs
								.getWidth(context) / 8 + Prefs
								.getClockSize(context)) / 1.3), (float) (canvas
						.getHeight()
						/ 2
						+ (Prefs.getWidth(context) / 8 + Prefs
								.getClockSize(context)) / 0.9), paint);

		// The month is the abbreviated month name in upper case, drawn at base / 3.
		paint.setTextSize((float) (Prefs.getWidth(context) / 8 + Prefs
				.getClockSize(context)) / 3f);

		canvas.drawText(
				time_now.format("%h").toUpperCase(),
				(float) (canvas.getWidth() / 2)
						+ (float) ((Prefs
								.getWidth(context) / 8 + Prefs
								.getClockSize(context)) / 1.25),
				(float) (canvas.getHeight()
						/ 2
						+ (Prefs.getWidth(context) / 8 + Prefs
								.getClockSize(context)) / 1.4), paint);

		if (Prefs.getWeekOfYear(context) == 0) {
			paint.setTextSize((Prefs.getWidth(context) / 8 + Prefs
					.getClockSize(context)) / 3f);
			canvas.drawText(calendar.get(Calendar.WEEK_OF_YEAR) + "", canvas.getWidth() / 2,
					(float) (canvas.getHeight() / 2)
							+ (float) ((Prefs
									.getWidth(context) / 8 + Prefs
									.getClockSize(context)) / 1.1), paint);
		}

		// Fake bold is set here and never cleared, so it applies to all text drawn after it,
		// including later frames, because the paint is kept.
		paint.setFakeBoldText(true);

		paint.setTextSize((float) ((Prefs.getWidth(context) / 8 + Prefs
				.getClockSize(context)) / 2.7));

		canvas.drawText(
				time_now.year + "",

				(float) (canvas.getWidth() / 2)
						+ (float) ((Prefs
								.getWidth(context) / 8 + Prefs
								.getClockSize(context)) / 1.35),
				(float) (canvas.getHeight()
						/ 2
						+ (Prefs.getWidth(context) / 8 + Prefs
								.getClockSize(context)) / 0.9), paint);

		// AM/PM appears only in 12-hour mode, base / 4 above the centre.
		if (Prefs.getTimeType(context) != 1) {

			paint.setTextSize((Prefs.getWidth(context) / 8 + Prefs
					.getClockSize(context)) / 9f);

			canvas.drawText(
					DateUtils.getAMPMString(calendar.get(Calendar.AM_PM))
							.toUpperCase(),
					canvas.getWidth() / 2,
					canvas.getHeight()
							/ 2
							- (Prefs.getWidth(context) / 8 + Prefs
									.getClockSize(context)) / 4f, paint);
		}

		// A new receiver is registered on every frame where battery is shown; each one unregisters
		// itself on delivery, and the text drawn below shows whatever value an earlier delivery
		// stored.
		if (Prefs.getBatteryVisible(context) == 0) {
			paint.setTextSize((Prefs.getWidth(context) / 8 + Prefs
					.getClockSize(context)) / 9f);

			// battery level
			BatteryReceiver batteryReceiver = new BatteryReceiver(this);
			IntentFilter ifilter = new IntentFilter(
					Intent.ACTION_BATTERY_CHANGED);
			context.registerReceiver(batteryReceiver, ifilter);

			// Right of centre by base / 1.2 and below by base / 0.78, on the same baseline as the
			// Wi-Fi line on the left.
			canvas.drawText(
					"BAT: " + batteryLevel + "%",
					(float) (canvas.getWidth() / 2)
							+ (float) ((Prefs
									.getWidth(context) / 8 + Prefs
									.getClockSize(context)) / 1.2), (float) (canvas
							.getHeight() / 2)
							+ (float) ((Prefs
									.getWidth(context) / 8 + Prefs
									.getClockSize(context)) / 0.78), paint);
		}

		if (Prefs.getWifiVisible(context) == 0) {
			paint.setTextSize((Prefs.getWidth(context) / 8 + Prefs
					.getClockSize(context)) / 9f);
			// Uses the NetworkInfo fetched in the constructor, not a fresh query.
			if (networkInfo.isConnected()) {
				canvas.drawText(
						wifiInfo.getSSID()+"•••",
						(float) (canvas.getWidth() / 2)
								- (float) ((Prefs
										.getWidth(context) / 8 + Prefs
										.getClockSize(context)) / 1.2),
						(float) (canvas.getHeight() / 2)
								+ (float) ((Prefs
										.getWidth(context) / 8 + Prefs
										.getClockSize(context)) / 0.78), paint);
			} else {
				canvas.drawText(
						"WIFI NOT FOUND",
						(float) (canvas.getWidth() / 2)
								- (float) ((Prefs
										.getWidth(context) / 8 + Prefs
										.getClockSize(context)) / 1.2),
						(float) (canvas.getHeight() / 2)
								+ (float) ((Prefs
										.getWidth(context) / 8 + Prefs
										.getClockSize(context)) / 0.78), paint);
			}

		}
	}
}
