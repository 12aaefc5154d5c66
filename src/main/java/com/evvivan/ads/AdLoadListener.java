/*
 * Keeps an interstitial ready by requesting a new ad on the controller's interstitial each time
 * the shown one closes.
 */
package com.evvivan.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Loads the next interstitial once the shown one is closed.
 */
final class AdLoadListener extends AdListener {
	final AdController host;

	AdLoadListener(AdController adController) {
		host = adController;
	}

	@Override
	public final void onAdClosed() {
		host.interstitial.loadAd(new AdRequest.Builder().build());
	}
}
