/*
 * Hands a purchase to the store app through an activity result and grants the product only after
 * checking the reply's signature. init must run before a result arrives, because the check needs
 * the callback and key it stores.
 */
package com.evvivan.ads;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * The in-app purchase manager: starts the store's purchase screen and accepts only a reply whose
 * signature verifies against the store's public key.
 */
final class PopupManager {
	/**
	 * Results that carry any other request code belong to other callers and are passed over.
	 */
	static final int REQUEST_CODE = 10001;

	private CoinCallback callback;
	private String publicKey;

	void init(Activity activity, CoinCallback callback, String publicKey, List skus) {
		this.callback = callback;
		this.publicKey = publicKey;
	}

	/** Start the store app's purchase screen for the sku */
	void purchase(Activity activity, String sku) {
		Intent intent = new Intent("com.android.vending.billing.PURCHASE");
		intent.setPackage("com.android.vending");
		intent.putExtra("ITEM_ID", sku);
		intent.putExtra("ITEM_TYPE", "inapp");
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	/** False for another request code; for its own, grants a verified purchase */
	boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE) {
			return false;
		}
		// A result with this request code always returns true, even when it was cancelled, failed
		// or did not verify. Only a RESULT_OK reply with response code 0 is checked.
		if (resultCode == Activity.RESULT_OK && data != null
				&& data.getIntExtra("RESPONSE_CODE", -1) == 0) {
			String purchase = data.getStringExtra("INAPP_PURCHASE_DATA");
			String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			try {
				// The key is Base64 X.509 data, and the signature is SHA1withRSA over the UTF-8
				// bytes of the purchase JSON. The productId in that JSON is what gets granted.
				PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
						new X509EncodedKeySpec(Base64Codec.decode(publicKey)));
				Signature verifier = Signature.getInstance("SHA1withRSA");
				verifier.initVerify(key);
				verifier.update(purchase.getBytes("UTF-8"));
				if (verifier.verify(Base64Codec.decode(signature))) {
					callback.handleIapSuccess(new JSONObject(purchase).getString("productId"));
				}
			} catch (Exception e) {
				// A reply that cannot be read or checked grants nothing.
			}
		}
		return true;
	}
}
