package com.evvivan.ads;

import android.content.DialogInterface;

final class SelectIndexListener implements DialogInterface.OnClickListener {
    private final int index;
    final AdController host;
    SelectIndexListener(AdController adController, int index1) {
	host = adController;
	index = index1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Selects the index fixed at construction, not which, and only then closes the dialog.
        AdController.showRechargeDialog(this.host, this.index);
        dialog.cancel();
    }
}
