package com.evvivan.ads;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;

final class ChoiceClickListener implements DialogInterface.OnClickListener {
    final AdController host;
    private final String key;
    private final String label;
    private final List options;
    private final Activity activity;
    ChoiceClickListener(AdController adController1, Activity activity1, String string, List options1, String key1) {
	host = adController1;
	activity = activity1;
	label = string;
	options = options1;
	key = key1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The tapped index is ignored. Confirmation always gets the label, options and key fixed
        // at construction.
        AdController.startPurchase(this.host, this.activity, this.label, this.options, this.key);
    }
}
