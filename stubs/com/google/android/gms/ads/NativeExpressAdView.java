package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's native ad view: an empty view, as no ad ever loads here.
 */
public final class NativeExpressAdView extends View {

	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Asks for an ad; none comes. */
	public void a(d_2 request) {
	}
}
