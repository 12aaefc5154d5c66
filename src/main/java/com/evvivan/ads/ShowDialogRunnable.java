/*
 * Shows a newly built AboutDialog on the host activity each time it runs.
 */
package com.evvivan.ads;

final class ShowDialogRunnable implements Runnable {
    final AdController host;
    ShowDialogRunnable(AdController adController) {
	host = adController;
    }
    @Override
    public final void run() {
        new AboutDialog(host.activity).show();
    }
}
