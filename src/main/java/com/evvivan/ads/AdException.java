/*
 * Checked exception that can carry an optional detail message.
 */
package com.evvivan.ads;

public final class AdException extends Exception {

	public AdException() {
	}

	public AdException(String message) {
		super(message);
	}
}
