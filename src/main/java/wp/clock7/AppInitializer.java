package wp.clock7;

import android.content.Context;

import com.javapapers.android.ne.NativeAdHelper;

/**
 * Starts the app's ad network with the placement ids that ClockApp holds.
 */
final class AppInitializer {

	/**
	 * Hands all three of ClockApp's placement ids to the ad helper in one call.
	 */
	static void initialize(Context context) {
		NativeAdHelper.initialize(context, ClockApp.adUnitOne,
				ClockApp.adUnitTwo, ClockApp.adUnitThree);
	}
}
