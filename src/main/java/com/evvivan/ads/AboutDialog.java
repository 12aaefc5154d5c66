/*
 * Opens the server's top-list page for this game's package in a web dialog, under the
 * orientation's path prefix.
 */
package com.evvivan.ads;

import android.app.Activity;

/**
 * The online top board of this game.
 */
final class AboutDialog {
	private final Activity activity;

	AboutDialog(Activity activity) {
		this.activity = activity;
	}

	final void show() {
		AdUrlHelper.showPage(activity, AdConfig.getBaseUrl() + AdUrlHelper.pathPrefix
				+ "top?pkg=" + activity.getPackageName());
	}
}
