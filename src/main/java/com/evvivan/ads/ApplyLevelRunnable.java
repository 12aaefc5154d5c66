package com.evvivan.ads;

import java.util.List;

final class ApplyLevelRunnable implements Runnable {
    private final int level;
    private final int slot;
    private final String tag;
    private final List items;
    private final String title;
    private final String message;
    final AdController host;
    ApplyLevelRunnable(AdController adController, int level1, int slot1, String tag1, List items2, String title1, String message1) {
	host = adController;
	level = level1;
	slot = slot1;
	tag = tag1;
	items = items2;
	title = title1;
	message = message1;
    }
    @Override
    public final void run() {
	// popupScale is set before the choice is shown. A coin reward computed later, as in
	// CoinRewardRunnable, uses this level.
	host.popupScale = level;
	AdController.showPurchaseConfirm(host, host.activity, slot, tag, items, title, message);
    }
}
