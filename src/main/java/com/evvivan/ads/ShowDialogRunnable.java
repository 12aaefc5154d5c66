package com.evvivan.ads;

import android.app.Activity;

final class ShowDialogRunnable implements Runnable {
    final AdController host;
    ShowDialogRunnable(AdController adController) {
	host = adController;
    }
    @Override
    public final void run() {
        // Posted as a Runnable so the dialog is created on the host activity's UI thread.
        Activity activity = host.activity;
        AdPreferences prefs = host.prefs;
        new AboutDialog(activity).show();
    }
}
