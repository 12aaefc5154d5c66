/*
 * Lets the ad code hand coins and completed purchases back to the game.
 */
package com.evvivan.ads;

/**
 * Receiver of the coins earned by a card top-up and of completed in-app purchases.
 */
public interface CoinCallback {

	void addCoin(int type, int amount);

	void handleIapSuccess(String productId);
}
