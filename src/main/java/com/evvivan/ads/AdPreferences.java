package com.evvivan.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Store all shared preferences
 */
public final class AdPreferences {
	SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public AdPreferences(Activity act) {
		// The file is "<adCode in lower case>_cfg", so AdConfig.adCode must be set before
		// construction.
		prefs = act.getSharedPreferences(AdConfig.adCode.toLowerCase()
				+ "_cfg", Activity.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public AdPreferences(Context ctx) {
		prefs = ctx.getSharedPreferences(AdConfig.adCode.toLowerCase() + "_cfg",
				Activity.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * Get a specific preference with a default value if not exists
	 */
	public final String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	/**
	 * Set a preferences flag to true
	 */
	public final void setFlag(String key) {
		// commit writes to disk synchronously on the calling thread, so the value is stored when
		// this returns.
		editor.putBoolean(key, true);
		editor.commit();
	}

	/**
	 * Set a preferences key with value
	 */
	public final void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

}
