package com.evvivan.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import java.util.List;

/**
 * Helper class that can access all available operations in this lib
 */

public class AdHelper extends AdController {
	/**
	 * Set by la. Every static call below dereferences it, so la must be called first.
	 */
	private static AdHelper instance;

	/** Register some specific call back for some event */
	public static void registerCallback(ShopCallback callback) {
		instance.setCallback(callback);
	}

	/** Show the ad on the bottom center */
	public static void bc() {
		instance.setPosition(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	/** Show the ad on the bottom left */
	public static void bl() {
		instance.setPosition(Gravity.BOTTOM | Gravity.LEFT);
	}

	/** Show the ad on the bottom right */
	public static void br() {
		instance.setPosition(Gravity.BOTTOM | Gravity.RIGHT);
	}

	/** Destroy the banner ad */
	public static void da() {
		instance.destroyAds();
	}

	/** Hide the banner ads */
	public static void ha() {
		instance.hideBanner();
	}

	/** Init the library with ad config */
	public static void la(Activity act, String genSub,
			String admobBannerId, String admobInterId, List skus,
			String defaultTitle) {
		// Each call replaces the previous instance without destroying its banner.
		instance = new AdHelper();
		instance.init(act, genSub, admobBannerId, admobInterId);
		// skus must not be null. The popup is prepared now only when the list is non-empty and
		// a title is given.
		if (skus.size() > 0 && defaultTitle != null
				&& defaultTitle.length() > 0) {
			instance.initPopup(skus, defaultTitle);
		}
	}

	/** Display more games */
	public static void mg() {
		instance.openMoreApps();
	}

	/** Display the online top list */
	public static void oss() {
		instance.showTopOnline();
	}

	/** Open Google Market link */
	public static void ra(String packageName) {
		instance.openMarket(packageName);
	}

	/** Resume ads/banner */
	public static void sa() {
		instance.resumeAds();
	}

	/** Display banner with specific gravity */
	public static void setGravity(int gravity) {
		instance.setPosition(gravity);
	}

	/** Display the popup if possible */
	public static void sp() {
		instance.showPopupOnce();
	}

	/** Show the special popup */
	public static void spe() {
		instance.showSpecialPopup();
	}

	/** Ask for a name and submit the score online */
	public static void ss(int score) {
		instance.submitScore(score);
	}

	/** Show the ad on the top center */
	public static void tc() {
		instance.setPosition(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	}

	/** Show the ad on the top left */
	public static void tl() {
		instance.setPosition(Gravity.TOP | Gravity.LEFT);
	}

	/** Show the ad on the top right */
	public static void tr() {
		instance.setPosition(Gravity.TOP | Gravity.RIGHT);
	}

	/** Display a popup with the given values */
	public static void x(int type, int scale,
			String productId, List skus, String admobSpecialId,
			String message) {
		instance.showPopup(type, scale, productId, skus,
				admobSpecialId, message);
	}

	/** Pass an activity result to the popup manager */
	public static boolean z(int requestCode,
			int resultCode, Intent data) {
		// Returns the popup manager's result, which requires the popup to have been initialized.
		return instance.onActivityResult(requestCode, resultCode, data);
	}

	/** The setting for Banner and Popup ads type */
	public static final String BANNER_TYPE_ADMOB = "2";
	/**
	 * Preference values selecting the ad source: "1" web, "2" AdMob, "3" either. Strings are
	 * compared with equals.
	 */
	public static final String BANNER_TYPE_WEB = "1";
	public static final String BANNER_TYPE_BOTH = "3";

	public static final String POPUP_TYPE_ADMOB = "2";
	public static final String POPUP_TYPE_WEB = "1";
	public static final String POPUP_TYPE_BOTH = "3";

	/**
	 * Keys in the preferences file that override the IDs and links passed to init.
	 */
	public static final String ADMOB_BANNER_KEY = "admob_banner";
	public static final String POPUP_ADMOB_KEY = "admob_popup";
	public static final String CPID_KEY = "cpid";

	public static final String BANNER_TYPE_KEY = "banner_type";
	public static final String POPUP_TYPE_KEY = "popup_type";

	public static final String MORE_LINK_KEY = "more_key";
	public static final String GENSUND_KEY = "gensub";
}
