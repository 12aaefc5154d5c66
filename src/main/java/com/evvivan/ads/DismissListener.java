/*
 * Dialog button handler that cancels and so dismisses its dialog on click, acting the same
 * whichever button index is passed.
 */
package com.evvivan.ads;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    final AdController host;
    DismissListener(AdController adController) {
	host = adController;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
    }
}
