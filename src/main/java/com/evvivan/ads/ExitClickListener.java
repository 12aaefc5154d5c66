/*
 * Exit button handler: a click ends the whole process at once with status 0 through System.exit.
 */
package com.evvivan.ads;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final AdController host;
    ExitClickListener(AdController adController) {
	host = adController;
    }
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        System.exit(0);
    }
}
