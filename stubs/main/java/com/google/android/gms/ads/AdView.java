package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google's ads SDK, which is not served here: the banner view. It fetches no ad; it
 * keeps its unit ID and size, and counts as loaded once loadAd is called.
 */
public final class AdView extends View {
	private String adUnitId;
	private AdSize adSize;
	private boolean loaded;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		loaded = adUnitId != null && adSize != null;
	}

	public void destroy() {
		loaded = false;
		setVisibility(GONE);
	}

	@Override
	public String toString() {
		return "AdView " + adUnitId + " " + adSize + (loaded ? " loaded" : "");
	}
}
