/*
 * Ad event listener for the main activity whose load and load-failure callbacks both do nothing.
 */
package wp.clock7;

import com.google.android.gms.ads.AdListener;

final class MainAdListener extends AdListener {

	final MainActivity activity;
	
	MainAdListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		
	}
}
