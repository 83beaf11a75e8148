/*
 * Application class holding static strings for the app name and three ad unit identifiers,
 * readable from anywhere in the app.
 */
package wp.clock7;

import android.app.Application;

public final class ClockApp extends Application {
	
	public static String appName = "Clock-7";
	public static String adUnitOne = "YOUR_PLACEMENT_ID_1";
	public static String adUnitTwo = "YOUR_PLACEMENT_ID_2";
	public static String adUnitThree = "YOUR_PLACEMENT_ID_3";
	
}
