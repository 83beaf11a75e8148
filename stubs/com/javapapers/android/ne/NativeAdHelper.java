package com.javapapers.android.ne;

import android.content.Context;

/**
 * Stand-in for the native ad helper of the app's ad network. There is no ad network here: it
 * keeps the placement ids it is given, and no ad is ever added.
 */
public final class NativeAdHelper {

	public static String[] placementIds = {};

	public NativeAdHelper(Context context) {
	}

	/** Sets the placement ids that ads are loaded for. */
	public static void initialize(Context context, String... placementIds) {
		NativeAdHelper.placementIds = placementIds;
	}

	/** Adds a native ad for the app with the given icon and name; none comes. */
	public void addNativeAd(int iconId, int nameId, String appName) {
	}
}
