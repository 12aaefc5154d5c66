/*
 * Pulls key=value settings from the server into the preferences, and shows either the stored popup
 * page or a given URL in a web view inside a dialog. checkUrl only reads what sync stored, so a
 * popup is reported ready only after a sync has succeeded.
 */
package com.evvivan.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

/**
 * The server's settings, and the web popup they name.
 */
public final class AdUrlHelper {
	/** Set by init: "d/" for portrait, "n/" for landscape */
	static String pathPrefix = "";

	private final Context context;
	private final Activity activity;

	public AdUrlHelper(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	/** Store each key=value line of the server's settings */
	static void sync(Activity activity) {
		String settings = AdConfig.get("sync", "code", AdConfig.adCode, "pkg",
				activity.getPackageName());
		if (settings == null) {
			return;
		}
		AdPreferences prefs = new AdPreferences(activity);
		// Each line splits at its first '=', so a value may itself contain '='. Lines without one,
		// or with an empty key, are skipped, and "popup_url = popup" stores "popup" under
		// "popup_url".
		for (String line : settings.split("\n")) {
			int at = line.indexOf('=');
			if (at > 0) {
				prefs.putString(line.substring(0, at).trim(), line.substring(at + 1).trim());
			}
		}
	}

	/** 0 offline, 1 when a popup URL is stored, -1 otherwise */
	static int checkUrl(Activity activity) {
		if (!NetworkUtil.isOnline(activity)) {
			return 0;
		}
		String url = new AdPreferences(activity).getString("popup_url", "");
		return url != null && url.length() > 0 ? 1 : -1;
	}

	/** Show the popup page in a dialog */
	public final void show() {
		showPage(activity, AdConfig.getBaseUrl() + pathPrefix
				+ new AdPreferences(context).getString("popup_url", ""));
	}

	/** A dialog whose web view loads the url */
	static void showPage(Activity activity, String url) {
		WebView view = new WebView(activity);
		view.loadUrl(url);
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(view);
		dialog.show();
	}
}
