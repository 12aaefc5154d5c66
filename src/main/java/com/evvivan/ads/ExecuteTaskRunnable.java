package com.evvivan.ads;

import android.app.Activity;

final class ExecuteTaskRunnable implements Runnable {
    private final Activity activity;
    final AdController host;
    ExecuteTaskRunnable(AdController adController1, Activity activity1) {
	host = adController1;
	activity = activity1;
    }
    @Override
    public final void run() {
      new CpCommitTask(this.activity, host.prefs).execute();
    }
}
