package com.evvivan.ads;

import android.content.DialogInterface;

final class SelectIndexListener implements DialogInterface.OnClickListener {
    private final int type;
    final AdController host;
    SelectIndexListener(AdController adController, int type) {
	host = adController;
	this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Opens the top-up for the coin type fixed at construction, not which, and only then
        // closes the dialog.
        AdController.showRechargeDialog(this.host, this.type);
        dialog.cancel();
    }
}
