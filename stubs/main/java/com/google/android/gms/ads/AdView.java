package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google's ads SDK, which is not served here: the banner view. It fetches no ad, so
 * it shows nothing; destroy() takes it off the screen.
 */
public final class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	/**
	 * Fetches nothing, unlike the SDK, which requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
		setVisibility(GONE);
	}
}
