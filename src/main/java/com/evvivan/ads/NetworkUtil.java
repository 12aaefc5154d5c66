/*
 * Answers, from the system connectivity and telephony services, whether requests and the card
 * top-up can be offered. A missing service counts as no network.
 */
package com.evvivan.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network and SIM checks.
 */
final class NetworkUtil {

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	/** The active network is connected or connecting */
	static boolean isOnline(Context context) {
		NetworkInfo info = activeNetwork(context);
		// A network that is still connecting passes isOnline but not isConnected.
		return info != null && info.isConnectedOrConnecting();
	}

	/** The active network is connected */
	static boolean isConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/** The card top-up is for Vietnamese carriers: online, with a ready SIM of country "vn" */
	static boolean isRechargeAvailable(Activity activity) {
		TelephonyManager manager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// All three must hold. A SIM that is absent, not ready or from another country hides the
		// top-up even when the device is online.
		return isOnline(activity) && manager != null
				&& manager.getSimState() == TelephonyManager.SIM_STATE_READY
				&& "vn".equalsIgnoreCase(manager.getSimCountryIso());
	}
}
