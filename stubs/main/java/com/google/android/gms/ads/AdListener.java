package com.google.android.gms.ads;

/** Stand-in for Google's ads SDK, which is not served here: the ad events. */
public abstract class AdListener {
	/**
	 * This stub has only onAdClosed; the SDK's AdListener also has onAdLoaded and other callbacks.
	 */
	public void onAdClosed() {
	}
}
