/*
 * Dialog button handler that starts a purchase. The activity, product id, SKU list and key are
 * captured when the listener is built, and a click forwards them unchanged to the host's static
 * startPurchase, which does the actual work.
 */
package com.evvivan.ads;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;

final class ChoiceClickListener implements DialogInterface.OnClickListener {
    final AdController host;
    /**
     * key is passed through as the last startPurchase argument; its meaning lies with that method.
     */
    private final String key;
    private final String productId;
    private final List skus;
    private final Activity activity;
    ChoiceClickListener(AdController adController, Activity activity, String productId, List skus, String key) {
	host = adController;
	this.activity = activity;
	this.productId = productId;
	this.skus = skus;
	this.key = key;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The tapped index is ignored. Confirmation always gets the product, skus and key fixed
        // at construction.
        AdController.startPurchase(this.host, this.activity, this.productId, this.skus, this.key);
    }
}
