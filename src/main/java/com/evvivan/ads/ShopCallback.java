/*
 * Receives coin grants by type and amount, and successful purchases by SKU.
 */
package com.evvivan.ads;

public interface ShopCallback {

	void doAddCoin(int type, int gold);

	void doIAPSuccess(String sku);
}
