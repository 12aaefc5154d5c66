/*
 * Background task that gets the banner HTML and loads it into an AdWebView. doInBackground first
 * reads an hourly file cache under the app cache directory. Only on a miss does it fetch from
 * AdConfig, writing the result back to the cache. onPostExecute runs on the UI thread, fills in
 * the ad code placeholder and calls loadHtml. The static cache helpers depend on cacheBase, which
 * every constructor sets.
 */
package com.evvivan.ads;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;

final public class BannerConfigTask extends AsyncTask<Object, Object, Object> {
	private String cacheName = "bannercfg";
	private AdWebView banner;
	private Context context;
	/**
	 * Shared by the static helpers, so a task must be constructed before they run.
	 */
	private static File cacheBase;

	public BannerConfigTask(Context context, AdWebView banner) {
		this.banner = banner;
		this.context = context;
		cacheBase = context.getCacheDir();
	}

	@SuppressWarnings("static-access")
	private final String fetchAndCache() {
		try {
			// A null or empty fetch returns null; a failed cache write still returns the fetched
			// content.
			String content = AdConfig.fetchConfig();
			if (content != null && content.length() > 0) {
				try {
					writeCache(content, cacheName);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return content;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private final static String readCache(String key) {
		boolean enable = false;
		File logCacheDir = cacheDir();
		if (logCacheDir.exists() && logCacheDir.canRead()) {
			enable = true;
		}

		if (enable) {
			File[] files = logCacheDir.listFiles();
			if (files == null) {
				return null;
			}
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				String name = file.getName();
				// File names are the key and an hour stamp, each Base64-encoded and joined by an
				// underscore; names without an underscore are skipped.
				String[] parts = name.split("_");
				if (parts == null || parts.length < 2) {
					continue;
				}

				try {
					String keyName = new String(Base64Codec.decode(parts[0]));
					if (key.equalsIgnoreCase(keyName)) {
						String date = new String(Base64Codec.decode(parts[1]));
						/** Now verify if we need to get fresh data */
						SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHH");
						String now = df.format(new Date());
						// An entry is fresh only within the same clock hour: a file stamped at
						// hour 14 is deleted once the clock reaches hour 15.
						if (date.startsWith(now)) {
							// Reads the whole file into one string in 1024-character chunks.
							char[] buffer = new char[1024];
							StringBuffer builder = new StringBuffer();
							try {
								BufferedReader reader = new BufferedReader(
										new FileReader(file));
								int readed = -1;
								while (true) {
									readed = reader.read(buffer);
									if (readed == -1) {
										break;
									}

									builder.append(String.valueOf(buffer, 0,
											readed));
								}
								reader.close();

								return builder.toString();
							} catch (FileNotFoundException e) {
								e.printStackTrace();
								/** Unreadable cache so we delete it */
								file.delete();
							}
						} else {
							/** Old cache so we delete it */
							file.delete();
						}
					}
				} catch (Exception e) {
					// Any decode or read failure removes the file, so later runs fall back to
					// fetching.
					e.printStackTrace();
					/** Something terrible happened so we delete the file */
					file.delete();
				}
			}
		}

		return null;
	}

	private final static boolean writeCache(String value, String cacheKey) {
		boolean enable = false;
		File logCacheDir = cacheDir();
		if (logCacheDir.exists() && logCacheDir.canWrite()) {
			enable = true;
		}

		if (enable) {
			if (logCacheDir != null) {
				String keyName = Base64Codec.encode(cacheKey.getBytes());
				SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHH");
				String now = df.format(new Date());
				String cacheDate = Base64Codec.encode(now.getBytes());
				File fileLog = new File(logCacheDir, keyName + "_" + cacheDate);
				// A file with the same key and hour is replaced.
				if (fileLog.exists()) {
					fileLog.delete();
				}

				/** Create and then write data into the file */
				try {
					fileLog.createNewFile();
					try (FileOutputStream output = new FileOutputStream(fileLog)) {
						// Uses the platform default charset, as the FileReader in readCache does.
						byte[] data = value.getBytes();
						output.write(data);
						output.flush();
					}
					System.out.println("AdTool-B: Save local file completed");
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					fileLog.delete();
				}
			}
		}

		return false;
	}

	/**
	 * Creates the gcfg subdirectory on demand; if mkdirs fails, the callers' exists checks stop
	 * them.
	 */
	private final static File cacheDir() {
		File logDir = new File(cacheBase, "gcfg");
		if (!logDir.exists()) {
			logDir.mkdirs();
		}

		return logDir;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		String data = readCache(cacheName);
		// A cache miss or an empty file triggers a network fetch.
		if (data == null || data.length() <= 0) {
			data = fetchAndCache();
		}

		return data;
	}

	public final void onCancelled() {
		cancel(true);
	}

	@Override
	protected final void onPostExecute(Object data) {
		String result = (String) data;
		super.onPostExecute(data);

		// Only update if needed
		if (result != null && result.length() > 0 && banner != null) {
			try {
				// Substitutes the app's ad code for the literal gensub=gvn placeholder in the
				// HTML.
				if (result.contains("gensub=gvn")) {
					result = result.replace("gensub=gvn", "gensub="
							+ AdConfig.adCode);
				}
			} catch (Exception e) {
			}

			// Runs on the UI thread, as the WebView requires.
			banner.loadHtml(result);
		}
	}
}
