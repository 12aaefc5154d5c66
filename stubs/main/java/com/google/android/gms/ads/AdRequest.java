package com.google.android.gms.ads;

/** Stand-in for Google's ads SDK, which is not served here: an ad request. */
public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		/**
		 * Builds an empty request; the SDK builder also accepts keywords.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
