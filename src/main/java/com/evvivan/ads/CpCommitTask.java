/*
 * Background task that reports device info and, at most once, a cp code to the server, then syncs
 * URL data through AdUrlHelper. The activity's indeterminate progress indicator is shown while the
 * task runs. A commit is marked done in preferences only when it succeeds, so a failed commit is
 * retried on a later run.
 */
package com.evvivan.ads;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

/** Commit cp_code exchange in the background */
final public class CpCommitTask extends AsyncTask<Object, Object, Object> {
	private Activity activity;
	private AdPreferences prefs;

	public CpCommitTask(Activity activity, AdPreferences prefs) {
		this.activity = activity;
		this.prefs = prefs;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		TelephonyManager manager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String code = "";
		// The country code stays empty when no SIM is ready.
		if (manager.getSimState() == TelephonyManager.SIM_STATE_READY) {
			code = manager.getSimCountryIso();
		}

		String pkg = activity.getPackageName();

		/** Commit info to server */
		AdConfig.sendInfo(activity, prefs, code, pkg);

		/** Check if we should commit cp code */
		String cpid = prefs.getString(AdHelper.CPID_KEY, "");
		boolean committed = prefs.prefs.getBoolean("cp_commit", false);
		String gensub;
		if (!committed) {
			if (cpid != null && !cpid.equals("")) {
				gensub = prefs.getString(AdHelper.GENSUND_KEY, "");
				boolean ok = AdConfig.commitCp(activity, cpid, gensub,
						code, pkg);
				if (ok) {
					prefs.setFlag("cp_commit");
				}
			} else {
				// Without a stored cpid, the fixed code 5 is sent, but only when report_type is 1.
				String allow = prefs.getString("report_type", "");
				if (allow != null && (allow.equals("1"))) {
					gensub = prefs.getString(AdHelper.GENSUND_KEY, "");
					boolean ok = AdConfig.commitCp(activity, "5", gensub,
							code, pkg);
					if (ok) {
						prefs.setFlag("cp_commit");
					}
				}
			}
		}

		AdUrlHelper.sync(activity);

		return "";
	}

	public final void onCancelled() {
		cancel(true);
	}

	protected final void onPreExecute() {
		// Runs on the UI thread before doInBackground starts.
		activity.setProgressBarIndeterminateVisibility(true);
	}

	protected final void onPostExecute(Object result) {
		activity.setProgressBarIndeterminateVisibility(false);
	}
}
