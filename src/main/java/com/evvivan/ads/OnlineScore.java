/*
 * Submits a name and score to the server's "score" path and reports whether it answered "1".
 */
package com.evvivan.ads;

import android.app.Activity;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Sends a score to the online top list.
 */
final class OnlineScore {

	/**
	 * True when the server stores the score. The caller is on the UI thread, where Android forbids
	 * network I/O, so the request runs on a worker thread and this waits for its answer.
	 */
	static boolean submit(final String name, final String score, final Activity activity) {
		final String pkg = activity.getPackageName();
		FutureTask<String> request = new FutureTask<String>(new Callable<String>() {
			@Override
			public String call() {
				return AdConfig.get("score", "name", name, "score", score, "pkg", pkg);
			}
		});
		new Thread(request).start();
		try {
			// get() blocks the calling thread until the worker returns. An interruption or failure
			// here counts as not stored, as does a null answer from an offline or failed request.
			String answer = request.get();
			return answer != null && answer.trim().equals("1");
		} catch (Exception e) {
			return false;
		}
	}
}
