/*
 * Neutral button handler for the exit confirmation. It cancels the dialog and leaves the app
 * running.
 */
package com.evvivan.ads;

import android.content.DialogInterface;

final class NeutralCancelListener implements DialogInterface.OnClickListener {
    final AdController host;
    NeutralCancelListener(AdController adController) {
	host = adController;
    }
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

}
