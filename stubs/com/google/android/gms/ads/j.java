package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad. There is no ad network here, so no ad ever loads
 * and a() always answers false.
 */
public final class j {

	public j(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
	}

	/** Asks for an ad; none comes. */
	public void a(d_2 request) {
	}

	public void a(AdListener listener) {
	}

	public void a(a_2 listener) {
	}

	/** Whether an ad is loaded and can be shown. */
	public boolean a() {
		return false;
	}

	/** Shows the loaded ad. */
	public void b() {
	}
}
