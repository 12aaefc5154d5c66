/*
 * Wraps Android's Base64 so encoding adds no line breaks, while decoding with DEFAULT also accepts
 * wrapped input.
 */
package com.evvivan.ads;

import android.util.Base64;

/**
 * Base64 without line breaks, for cache file names, the banner HTML and the store's key and
 * signature.
 */
final class Base64Codec {

	static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
