package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad listener: a() when an ad has loaded, onAdFailedToLoad otherwise.
 */
public abstract class AdListener {

	public void a() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
