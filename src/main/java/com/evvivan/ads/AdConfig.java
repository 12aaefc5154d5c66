/*
 * Holds the ad code and makes every request to the ad server through one blocking GET helper. The
 * base URL is read from a system property on each call, so clearing the property turns every
 * request into a null result. Each named call only picks a path and its parameter pairs.
 */
package com.evvivan.ads;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The ad code and the calls to the ad server.
 */
public final class AdConfig {
	/** Set by init; names the preferences file */
	public static String adCode;

	/**
	 * The ad server's base URL, ending in '/', from the system property ads.url. Empty when unset,
	 * and then every server call gives nothing, as offline.
	 */
	public static String getBaseUrl() {
		String url = System.getProperty("ads.url", "");
		// Adding the slash lets callers append a bare path such as "info".
		if (url.length() > 0 && !url.endsWith("/")) {
			url = url + "/";
		}
		return url;
	}

	/**
	 * GET the base URL + path with the given name and value pairs, URL-encoded. Returns the body,
	 * or null on any failure.
	 */
	static String get(String path, String... params) {
		String base = getBaseUrl();
		if (base.length() == 0) {
			return null;
		}
		try {
			StringBuilder url = new StringBuilder(base).append(path);
			// Parameters are read as name/value pairs and an odd last name is dropped. For
			// ("info", "code", "X", "country", null) the URL becomes base +
			// "info?code=X&country=". Only the values are encoded; names go in as given.
			for (int i = 0; i + 1 < params.length; i += 2) {
				url.append(i == 0 ? '?' : '&').append(params[i]).append('=');
				url.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url.toString())
					.openConnection();
			// Connect and read each wait at most ten seconds. This is a blocking call, so Android
			// forbids it on the main thread.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream input = connection.getInputStream();
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				for (int n; (n = input.read(buffer)) != -1;) {
					output.write(buffer, 0, n);
				}
				input.close();
				return output.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** The web banner's HTML */
	static String fetchConfig() {
		return get(AdUrlHelper.pathPrefix + "banner", "code", adCode);
	}

	/** Report this install to the server */
	static void sendInfo(Activity activity, AdPreferences prefs, String country,
			String pkg) {
		get("info", "code", adCode, "country", country, "pkg", pkg, "gensub",
				prefs.getString(AdHelper.GENSUND_KEY, ""));
	}

	/** Commit the cp code; true when the server stored it */
	static boolean commitCp(Activity activity, String cpid, String gensub,
			String country, String pkg) {
		String answer = get("cp", "cpid", cpid, "gensub", gensub, "country",
				country, "pkg", pkg);
		// Any answer other than "1" after trimming counts as refused, and so does null.
		return answer != null && answer.trim().equals("1");
	}
}
