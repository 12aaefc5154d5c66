package com.google.android.gms.ads;

/** Stand-in for Google's ads SDK, which is not served here: the banner size. */
public final class AdSize {
	/**
	 * Has no width or height, unlike the SDK's BANNER, which is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
