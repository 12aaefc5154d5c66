/*
 * Converts an amount into coins on a tiered rate, credits them to the game through the host
 * callback, and then queues a toast on the UI thread. The multiplier comes from host.popupScale as
 * read when run executes, not when the runnable is built.
 */
package com.evvivan.ads;

final class CoinRewardRunnable implements Runnable {
    private final int type;
    private final int amount;
    final AdController host;
    CoinRewardRunnable(AdController adController, int amount, int type) {
	host = adController;
	this.amount = amount;
	this.type = type;
    }

    @Override
    public final void run() {
                int newCoin;
                float scale = this.host.popupScale;
                // Tiers are checked from the highest down, so each amount gets exactly one rate.
                // The amount is divided by 1000 with integer division first: 250000 with scale 1
                // gives 250 * 3.0 = 750 coins, and 1999 gives 1 * 2.0 = 2.
                if (this.amount >= 500000) {
                    newCoin = (int) ((this.amount / 1000) * 5.0f * scale);
                } else if (this.amount >= 300000) {
                    newCoin = (int) ((this.amount / 1000) * 3.5f * scale);
                } else if (this.amount >= 200000) {
                    newCoin = (int) ((this.amount / 1000) * 3.0f * scale);
                } else if (this.amount >= 100000) {
                    newCoin = (int) ((this.amount / 1000) * 2.5f * scale);
                } else {
                    // Amounts under 1000 yield 0 coins, and the int cast truncates any fractional
                    // product toward zero.
                    newCoin = (int) ((this.amount / 1000) * 2.0f * scale);
                }
                // The coins go to the game, and the toast is then posted to the UI thread.
                this.host.callback.doAddCoin(this.type, newCoin);
                this.host.activity.runOnUiThread(new ShowToastRunnable(this.host, this.host.activity, "Giao d\u1ecbch th\u00e0nh c\u00f4ng"));
    }
}
