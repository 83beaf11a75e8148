/*
 * Static getters and setters over one private SharedPreferences file named after the package, with
 * one integer or string key per clock setting. Each call fetches the preferences again and every
 * setter writes with commit, so a later read sees the value, including the renderer's reads on
 * each frame. When a key was never written, each getter returns a fixed default, and those
 * defaults are what the clock shows on a first start.
 */
package wp.clock7;

import android.content.Context;

/**
 * Helper Class which provides methods to store and get data of the clock
 */
public final class Prefs {

	/**
	 * Written only as 1 by setMainFlag, so it reads 0 before that and 1 after.
	 */
	private static String KEY_MAIN = "main";

	/**
	 * Width and height default to 480 and 800; the renderer reads width for its text sizes and
	 * never reads height.
	 */
	private static String KEY_WIDTH = "width";
	private static String KEY_HEIGHT = "height";
	/**
	 * Has a setter but no getter in this class.
	 */
	private static String KEY_TOTAL = "total";
	/**
	 * Marks the own-image choice: the renderer uses the own image when it equals the background
	 * index.
	 */
	private static String KEY_OWN_IMAGE_INDEX = "bb";
	private static String KEY_CLOCK_SIZE = "clock_size";
	/**
	 * Index into the renderer's background array, default 0; compared with the own-image index to
	 * decide whether the own picture is used.
	 */
	private static String KEY_BACKGROUND = "back";
	private static String KEY_COLOR = "color";
	private static String KEY_WEEK_OF_YEAR = "week_of_year";
	/**
	 * Visibility flags use 0 for shown; time type 1 selects the 24-hour clock.
	 */
	private static String KEY_CARRIER = "cs";
	private static String KEY_WIFI = "ws";
	private static String KEY_TIME_TYPE = "tt";
	private static String KEY_BATTERY = "bt";
	/**
	 * Holds the user's own image as one base64 string, which the renderer decodes on every frame.
	 */
	private static String KEY_OWN_BACKGROUND = "backgroundown";
	
	/**
	 * Defaults to 20, which matches no built-in index 0 to 8, so until the picker writes it the
	 * renderer uses a built-in background.
	 */
	public static int getOwnImageIndex(final Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(KEY_OWN_IMAGE_INDEX, (20));
	}
	/**
	 * The background picker writes the last page index when the own-image page is tapped and the
	 * array length otherwise.
	 */
	public static void setOwnImageIndex(final Context context,final int ownImageIndex) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(KEY_OWN_IMAGE_INDEX,ownImageIndex)
				.commit();
	}
	public static void setOwnBackground(final Context context,final String b64Background) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putString(KEY_OWN_BACKGROUND,b64Background)
				.commit();
	}
	
	/**
	 * Returns a fixed placeholder string when nothing was stored; the renderer passes whatever
	 * comes back to its base64 decoder.
	 */
	public static String getOwnBackground(final Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getString(KEY_OWN_BACKGROUND,"A");
	}
	
	public static void setTotal(final Context context, int total) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(KEY_TOTAL, (total))
				.commit();

	}

	/**
	 * Nothing in this class clears the flag; it only moves from its default 0 to 1.
	 */
	public static void setMainFlag(final Context context) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(KEY_MAIN, (1)).commit();

	}

	public static void setWidth(final Context context, final int width) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(KEY_WIDTH, (width))
				.commit();

	}

	public static int getMainFlag(final Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(KEY_MAIN, (0));
	}

	public static void setHeight(final Context context, final int height) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(KEY_HEIGHT, (height))
				.commit();
	}

	/**
	 * The default 480 gives the renderer a base text size of 480 / 8 + 1 = 61 with the default
	 * clock size.
	 */
	public static int getWidth(final Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(KEY_WIDTH, (480));
	}

	public static void setClockSize(final Context context, final int size) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(KEY_CLOCK_SIZE, (size))
				.commit();
	}

	public static int getHeight(final Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(KEY_HEIGHT, (800));
	}
	
	
	public static void setTimeType(final Context context, final int type) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(KEY_TIME_TYPE, (type)).commit();
	}
	
	/**
	 * Added to width / 8 for every text size, and halved in integer division for the renderer's
	 * upward canvas shift.
	 */
	public static int getClockSize(final Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(KEY_CLOCK_SIZE, (1));
	}

	public static void setBatteryVisible(final Context context,
			final int visible) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(KEY_BATTERY, (visible))
				.commit();
	}
	
	/**
	 * The default 0 selects the 12-hour display with an AM/PM line.
	 */
	public static int getTimeType(final Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(KEY_TIME_TYPE, (0));
	}

	public static void setWifiVisible(final Context context,
			final int visibility) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(KEY_WIFI, (visibility))
				.commit();
	}

	/**
	 * The default 0 shows the battery line.
	 */
	public static int getBatteryVisible(final Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(KEY_BATTERY, (0));
	}

	public static void setCarrierVisible(final Context context,
			final int visibility) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(KEY_CARRIER, (visibility))
				.commit();
	}

	/**
	 * The default 0 shows the Wi-Fi line.
	 */
	public static int getWifiVisible(final Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(KEY_WIFI, (0));
	}
	
	public static void setWeekOfYear(final Context context,
			final int weekOfYear) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit()
				.putInt(KEY_WEEK_OF_YEAR, (weekOfYear)).commit();
	}
	
	/**
	 * The default 0 shows the carrier line.
	 */
	public static int getCarrierVisible(final Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(KEY_CARRIER, (0));
	}

	public static void setColor(final Context context, final int color) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(KEY_COLOR, (color))
				.commit();
	}

	/**
	 * The default 0 shows the week number.
	 */
	public static int getWeekOfYear(final Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(KEY_WEEK_OF_YEAR, (0));
	}
	
	public static void setBackground(final Context context,
			final int background) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(KEY_BACKGROUND, (background))
				.commit();
	}

	/**
	 * The default applies until a colour is set; the same value fills the canvas and colours all
	 * text.
	 */
	public static int getColor(final Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(KEY_COLOR, (-1250073));
	}

	/**
	 * The default 0 selects the first built-in background.
	 */
	public static int getBackground(final Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(KEY_BACKGROUND, (0));
	}
}
