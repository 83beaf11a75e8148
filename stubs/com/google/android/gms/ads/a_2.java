package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's other ad listener: a() when an ad has loaded, a(int) when it failed.
 */
public abstract class a_2 {

	public void a() {
	}

	public void a(int errorCode) {
	}
}
