/*
 * Builds and shows an exit confirmation on the host activity each time it runs. The positive
 * button ends the process through ExitClickListener, and the neutral button only closes the
 * dialog. Because the dialog is not cancelable, back presses and outside taps do nothing, so one
 * of the two buttons must be chosen.
 */
package com.evvivan.ads;

import android.app.AlertDialog;

final class ExitConfirmRunnable implements Runnable {
    final AdController host;
    ExitConfirmRunnable(AdController adController) {
	host = adController;
    }
    @Override
    public final void run() {
                        new AlertDialog.Builder(this.host.activity)
                                .setTitle("X\u00e1c nh\u1eadn")
                                .setMessage("B\u1ea1n c\u00f3 ch\u1eafc ch\u1eafn mu\u1ed1n tho\u00e1t kh\u00f4ng?")
                                .setPositiveButton("Tho\u00e1t", new ExitClickListener(this.host))
                                .setNeutralButton("B\u1ecf qua", new NeutralCancelListener(this.host))
                                .setCancelable(false)
                                .show();
        }
}
