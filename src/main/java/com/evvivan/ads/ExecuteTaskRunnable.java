/*
 * Runs a CpCommitTask for the given activity with the host's prefs. A fresh task object is built
 * on every run, so runs never share one task instance.
 */
package com.evvivan.ads;

import android.app.Activity;

final class ExecuteTaskRunnable implements Runnable {
    private final Activity activity;
    final AdController host;
    ExecuteTaskRunnable(AdController adController, Activity activity) {
	host = adController;
	this.activity = activity;
    }
    @Override
    public final void run() {
      new CpCommitTask(this.activity, host.prefs).execute();
    }
}
