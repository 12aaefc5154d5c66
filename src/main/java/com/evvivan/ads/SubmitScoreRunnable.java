/*
 * Submits a score to the online board and reports the outcome in a long toast. Connectivity is
 * checked first through NetworkUtil: when offline, nothing is sent and only a fixed notice is
 * shown. When online, OnlineScore.submit gets the name and the score as a decimal string, and its
 * boolean result picks one of two messages.
 */
package com.evvivan.ads;

import android.app.Activity;
import android.widget.Toast;

final class SubmitScoreRunnable implements Runnable {
    private final int score;
    final AdController host;
    private final String playerName;
    private final Activity activity;
    SubmitScoreRunnable(AdController adController, Activity activity, String playerName, int score) {
	host = adController;
	this.activity = activity;
	this.playerName = playerName;
	this.score = score;
    }
    @Override
    public final void run() {
                // The name to submit falls back to "Player" when playerName is null or blank.
                String name = "Player";
                if (NetworkUtil.isConnected(activity)) {
                    String toastMessage;
                    if (this.playerName != null && !this.playerName.trim().equals("")) {
                        name = this.playerName;
                    }
                    // For example, score 1200 is sent as "1200". submit runs on whatever thread
                    // runs this runnable, which is the UI thread when SubmitNameListener posts it.
                    if (OnlineScore.submit(name, String.valueOf(this.score), this.activity)) {
                        toastMessage = "G\u1eedi \u0111i\u1ec3m chia s\u1ebb online th\u00e0nh c\u00f4ng.\n Vui l\u00f2ng xem Top Online th\u00e0nh t\u00edch";
                    } else {
                        toastMessage = "G\u1eedi \u0111i\u1ec3m chia s\u1ebb online th\u1ea5t b\u1ea1i";
                    }
                    Toast.makeText(activity, toastMessage, Toast.LENGTH_LONG).show();
                    // This return keeps the offline notice below from showing after a submit
                    // attempt.
                    return;
                }
                Toast.makeText(activity, "B\u1ea1n c\u1ea7n k\u1ebft n\u1ed1i 3g/Wifi \u0111\u1ec3 tham gia \u0111ua Top online!", Toast.LENGTH_LONG).show();
    }
}
