package com.evvivan.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Random;

/**
 * Advertise library for android app
 */
public abstract class AdController implements CoinCallback {
	/**
	 * Assigned by init; every method that touches activity or prefs assumes init has already run.
	 */
	Activity activity;
	AdPreferences prefs;

	// The entire frame layout
	FrameLayout container;
	FrameLayout.LayoutParams containerParams;

	// Web banner ad
	AdWebView webBanner;

	PopupManager popupManager;

	InterstitialAd interstitial;

	// Whether the popup may be shown on the next request
	boolean popupEnabled = true;
	boolean loaded = false;
	int popupScale = 100;

	// Admob view
	AdView adView;

	protected ShopCallback callback;

	/**
	 * Ask the player for a name before racing for the online top list
	 */
	static void showScoreDialog(AdController controller, Activity activity,
			int score, String name) {
		// The field is pre-filled with the name stored under local_user_name. The dialog cannot be
		// cancelled, so one of the two buttons has to close it.
		EditText nameInput = new EditText(activity);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("\u0110ua TOP th\u01b0\u1eddng");
		builder.setMessage("B\u1ea1n c\u00f3 mu\u1ed1n \u0111ua TOP th\u00e0nh t\u00edch online kh\u00f4ng ?");
		builder.setPositiveButton("\u0110\u1ed3ng \u00fd",
				new SubmitNameListener(controller, name, nameInput,
						activity, score));
		builder.setNegativeButton("B\u1ecf qua", new DismissListener(
				controller));
		nameInput.setHint("M\u1eddi nh\u1eadp t\u00ean b\u1ea1n");
		nameInput.setText(controller.prefs.getString("local_user_name", ""));
		builder.setView(nameInput);
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Ask for confirmation before starting the purchase
	 */
	static void showPurchaseConfirm(AdController controller,
			Activity activity, int type, String productId, List skus,
			String specialId, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Confirm");
		builder.setMessage(message);
		builder.setPositiveButton("Ok", new ChoiceClickListener(
				controller, activity, productId, skus, specialId));
		builder.setNegativeButton("Cancel", new CancelListener(
				controller));
		// The recharge button is added only when NetworkUtil reports recharge as available for
		// this activity.
		if (NetworkUtil.isRechargeAvailable(controller.activity)) {
			builder.setNeutralButton("N\u1ea1p th\u1ebb",
					new SelectIndexListener(controller, type));
		}
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Initialize the popup if needed, then start the purchase
	 */
	static void startPurchase(AdController controller, Activity activity,
			String productId, List skus, String specialId) {
		// initPopup builds the manager only on its first call, so the skus and specialId given
		// here are ignored once a manager exists.
		controller.initPopup(skus, specialId);
		controller.popupManager.purchase(activity, productId);
	}

	/**
	 * Start the intent, returns false when no activity can handle it
	 */
	private boolean startIntent(Intent intent) {
		// Only ActivityNotFoundException is caught, so the caller can try another intent; other
		// exceptions propagate.
		boolean started = false;
		try {
			activity.startActivity(intent);
			started = true;
		} catch (ActivityNotFoundException e) {
		}
		return started;
	}

	static void showRechargeDialog(AdController controller, int type) {
		new RechargeDialog(controller.activity, controller, type,
				controller.popupScale).show();
	}

	/**
	 * Initialize the interstitial ad, use admob
	 * 
	 * @param adUnitId
	 *            the default admob ID when none is configured
	 */
	final void loadInterstitial(String adUnitId) {
		// A stored admob_popup value overrides the default ID. If both are blank or null, no
		// interstitial is created and the field stays null.
		String id = prefs.getString(AdHelper.POPUP_ADMOB_KEY, adUnitId);
		if (id != null && id.trim().length() > 0) {
			interstitial = new InterstitialAd(activity);
			interstitial.setAdUnitId(id);
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdLoadListener(this));
		}
	}

	/**
	 * Resume ads that has been paused before
	 */
	final public void resumeAds() {
		// All UI work is posted to the activity's UI thread, so these public methods can be called
		// from any thread.
		activity.runOnUiThread(new ShowBannerRunnable(this));
	}

	/**
	 * Set the position of the displayed ads
	 * 
	 * @param gravity
	 *            the gravity of the banner
	 */
	final public void setPosition(int gravity) {
		activity.runOnUiThread(new AdjustGravityRunnable(this, gravity));
	}

	@Override
	final public void addCoin(int type, int amount) {
		activity.runOnUiThread(new CoinRewardRunnable(this, amount, type));
	}

	/**
	 * Show the popup with the given values on the UI thread
	 */
	final public void showPopup(int type, int scale, String productId,
			List skus, String admobSpecialId, String message) {
		activity.runOnUiThread(new ApplyLevelRunnable(this, scale,
				type, productId, skus, admobSpecialId, message));
	}

	/**
	 * Initialize ad configuration.
	 * 
	 * @param activity
	 *            The activity is currently using
	 * @param aCode
	 *            The ad code
	 * @param bannerId
	 *            Default admob banner ID
	 * @param interstitialId
	 *            Default admob interstitial ID
	 */
	@SuppressLint("NewApi")
	final public void init(Activity activity, String aCode, String bannerId,
			String interstitialId) {
		// The process-wide cookie handler is installed only above API 10. Any failure is ignored
		// so init still continues.
		if (Build.VERSION.SDK_INT > 10) {
			try {
				java.net.CookieHandler.setDefault(new java.net.CookieManager());
			} catch (Exception e) {
			}
		}

		/** Check if orientation is portrait or landscape. */
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		// Comparing the display's width and height picks the URL path prefix, "d/" when width <
		// height and "n/" otherwise.
		if (wm.getDefaultDisplay().getWidth() < wm.getDefaultDisplay()
				.getHeight()) {
			AdUrlHelper.pathPrefix = "d/";
		} else {
			AdUrlHelper.pathPrefix = "n/";
		}
		// This must be set before AdPreferences is created, because its preferences file name is
		// built from adCode.
		AdConfig.adCode = aCode;

		this.activity = activity;
		this.prefs = new AdPreferences(activity);

		container = new FrameLayout(activity);
		// The outer container fills the activity; the ad inside uses the field containerParams,
		// wrap-content and top-center, which setPosition can later adjust.
		FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		this.containerParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		/** Retrieve ads parameters */
		String banner = prefs.getString(AdHelper.BANNER_TYPE_KEY,
				AdHelper.BANNER_TYPE_ADMOB);
		String popup = prefs.getString(AdHelper.POPUP_TYPE_KEY,
				AdHelper.POPUP_TYPE_WEB);

		String adUnit = prefs.getString(AdHelper.ADMOB_BANNER_KEY, bannerId);
		// Type "3" is replaced by a 50/50 choice between AdMob and web for this session only.
		if (banner.equals(AdHelper.BANNER_TYPE_BOTH)) {
			// Randomly select the ad
			Random r = new Random();
			if (r.nextInt(2) == 1) {
				banner = AdHelper.BANNER_TYPE_ADMOB;
			} else {
				banner = AdHelper.BANNER_TYPE_WEB;
			}
		}

		/** Initialize the banner ad */
		if (banner.equals(AdHelper.BANNER_TYPE_ADMOB) && adUnit != null
				&& adUnit.trim().length() > 0) {
			adView = new AdView(activity);
			adView.setAdUnitId(adUnit);
			adView.setAdSize(AdSize.BANNER);
			adView.refreshDrawableState();
			adView.setVisibility(View.VISIBLE);
			container.addView(adView, this.containerParams);
			activity.addContentView(container, containerParams);
		} else {
			// Any other type, or a blank AdMob unit ID, falls back to the web banner, which stays
			// hidden until content arrives.
			webBanner = new AdWebView(activity);
			webBanner.refreshDrawableState();
			webBanner.setVisibility(View.GONE);
			container.addView(webBanner, this.containerParams);
			activity.addContentView(container, containerParams);
		}

		/** Then load banner ads */
		if (webBanner != null) {
			webBanner.setVisibility(View.GONE);
			// resize relies on the layout params that addView gave the banner above; without them
			// it skips loading. Offline, the banner is not loaded at all.
			if (NetworkUtil.isOnline(this.activity)) {
				webBanner.resize();
			}
		} else if (adView != null) {
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}

		/** Initialize interstitial ad */
		if (popup.equals(AdHelper.POPUP_TYPE_ADMOB)
				|| popup.equals(AdHelper.POPUP_TYPE_BOTH)) {
			// Popup types "2" and "3" load an interstitial; the default "1" does not.
			loadInterstitial(interstitialId);
		}

		/** Run the startup task when online */
		if (NetworkUtil.isOnline(activity)) {
			// The startup task is posted only when the device is online at init time.
			activity.runOnUiThread(new ExecuteTaskRunnable(this, activity));
		}

	}

	/**
	 * Open Google Play app with specified package name
	 * 
	 * @param packageName
	 *            The android app package name
	 */
	final public void openMarket(String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The store app's market scheme is tried first. If nothing handles it, the same package
		// opens as a web URL.
		intent.setData(Uri.parse("market://details?id=" + packageName));
		if (!startIntent(intent)) {
			intent.setData(Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ packageName));
			startIntent(intent);
		}
	}

	/**
	 * Initialize the popup
	 * 
	 * @param skus
	 *            The store's product IDs
	 * @param specialId
	 *            The admob ID show in the last popup
	 */
	final protected void initPopup(List skus, String specialId) {
		if (popupManager == null) {
			popupManager = new PopupManager();
			popupManager.init(activity, this, specialId, skus);
		}
	}

	/**
	 * Proxy for the activity result method
	 * 
	 * @param requestCode
	 *            The request code returned
	 * @param resultCode
	 *            The result code
	 * @param data
	 *            The Intent
	 */
	final public boolean onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Before initPopup has run there is no purchase to answer, so the result is not handled.
		return popupManager != null
				&& popupManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Destroy the banner ad
	 */
	final public void destroyAds() {
		// init creates only one of the two banners, so at most one is destroyed.
		if (webBanner != null) {
			webBanner.destroy();
		} else if (adView != null) {
			adView.destroy();
		}
	}

	/**
	 * Ask for a name to submit the score online when the score is positive and
	 * the device is online
	 * 
	 * @param score
	 *            The score
	 */
	final public void submitScore(int score) {
		// Zero or negative scores, or no connection, show nothing.
		if (score > 0 && NetworkUtil.isOnline(activity)) {
			activity.runOnUiThread(new EncodeNameRunnable(this, score));
		}
	}

	/**
	 * Register the callback
	 * 
	 * @param callback
	 *            The callback
	 */
	final public void setCallback(ShopCallback callback) {
		this.callback = callback;
	}

	@Override
	final public void handleIapSuccess(String productId) {
		// setCallback must have been called first; callback is used without a null check.
		callback.doIAPSuccess(productId);
	}

	/**
	 * Hide all banner ads
	 */
	final public void hideBanner() {
		activity.runOnUiThread(new HideBannerRunnable(this));
	}

	/**
	 * Display the online top list
	 */
	final public void showTopOnline() {
		activity.runOnUiThread(new ShowDialogRunnable(this));
	}

	/**
	 * Open the configured more apps link
	 */
	final public void openMoreApps() {
		try {
			String url = prefs.getString(AdHelper.MORE_LINK_KEY, "");
			// A missing or empty link does nothing. Any exception while opening it is swallowed.
			if (url != null && url.length() > 0) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(i);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Show the popup when enabled, otherwise enable it for the next call.
	 */
	final public void showPopupOnce() {
		// When popupEnabled is false, this call shows nothing and flips it back to true, so the
		// next call shows the popup.
		if (popupEnabled) {
			activity.runOnUiThread(new PopupRunnable(this));
		} else {
			popupEnabled = !popupEnabled;
		}
	}

	/**
	 * Show the special popup
	 */
	final public void showSpecialPopup() {
		activity.runOnUiThread(new ExitConfirmRunnable(this));
	}
}
