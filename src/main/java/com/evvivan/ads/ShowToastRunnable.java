/*
 * Shows a long toast with a fixed message on the given activity, not on host.activity.
 * CoinRewardRunnable hands it to runOnUiThread, because toasts are shown from the UI thread.
 */
package com.evvivan.ads;

import android.app.Activity;
import android.widget.Toast;

final class ShowToastRunnable implements Runnable {
    private final String message;
    private final Activity activity;
    final AdController host;
    ShowToastRunnable(AdController adController, Activity activity, String message) {
	host = adController;
	this.activity = activity;
	this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
