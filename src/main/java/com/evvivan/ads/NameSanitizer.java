/*
 * Reduces a name to letters, digits, spaces, hyphens and underscores.
 */
package com.evvivan.ads;

/**
 * Cleans a player name before it goes into a URL.
 */
final class NameSanitizer {

	/** Trimmed, with every character but letters, digits, space, '-' and '_' removed */
	static String sanitize(String name) {
		if (name == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		// Trimming comes first, so " A!b " gives "Ab", and null or blank input gives an empty
		// string.
		for (char c : name.trim().toCharArray()) {
			if (Character.isLetterOrDigit(c) || c == ' ' || c == '-' || c == '_') {
				builder.append(c);
			}
		}
		return builder.toString();
	}
}
