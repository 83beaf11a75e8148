package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request.
 */
public final class d_2 {
}
