package com.evvivan.ads;

import java.util.List;

final class ApplyLevelRunnable implements Runnable {
    private final int scale;
    private final int type;
    private final String productId;
    private final List skus;
    private final String title;
    private final String message;
    final AdController host;
    ApplyLevelRunnable(AdController adController, int scale, int type, String productId, List skus, String title, String message) {
	host = adController;
	this.scale = scale;
	this.type = type;
	this.productId = productId;
	this.skus = skus;
	this.title = title;
	this.message = message;
    }
    @Override
    public final void run() {
	// popupScale is set before the choice is shown. A coin reward computed later, as in
	// CoinRewardRunnable, uses this scale.
	host.popupScale = scale;
	AdController.showPurchaseConfirm(host, host.activity, type, productId, skus, title, message);
    }
}
