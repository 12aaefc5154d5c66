package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google's ads SDK, which is not served here: a full-screen ad. It is filled when
 * loaded; show() counts the showing and reports the ad closed at once.
 */
public final class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;
	public int shown;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Loads at once whenever a unit id is set, unlike the SDK's asynchronous network fetch.
		loaded = adUnitId != null;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			shown++;
			if (listener != null) {
				listener.onAdClosed();
			}
		}
	}
}
