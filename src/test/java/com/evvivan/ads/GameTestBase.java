/*
 * Gives tests helpers to reach the banner, a dialog's web page, the library's settings and its
 * controller. After each test it undoes the server setup, so an empty base URL makes later
 * requests return nothing.
 */
package com.evvivan.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.m2w.pschibi.MainActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.AdServer;
import stubs.ShadowRISEJniHelper;

/**
 * Starts the ad server stand-in, points ads.url at it and starts the game as the device would.
 * Background tasks run at once, so that each step's server calls are done when it returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected AdServer server;
	protected MainActivity activity;

	@Before
	public void startServer() throws Exception {
		server = new AdServer();
		System.setProperty("ads.url", server.url);
		// With Runnable::run as the executor, doInBackground and onPostExecute both happen inside
		// the call that started them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The native helper's coin list is static, so it is emptied here; otherwise grants from
		// earlier tests would show up.
		ShadowRISEJniHelper.coins.clear();
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("ads.url");
	}

	protected MainActivity start() {
		activity = Robolectric.setupActivity(MainActivity.class);
		idle();
		return activity;
	}

	protected static void idle() {
		// Runs every message posted to the main looper, such as the dialogs and view changes made
		// by the native calls.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The banner that the ad library put on the screen */
	protected View banner() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The last child added to the content view is the library's container, and the banner is
		// that container's first child.
		return ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
	}

	/** The page that a dialog of the library shows */
	protected static WebView webView(Dialog dialog) {
		// showPage sets the WebView as the dialog's content, so it is the first child of the
		// content frame.
		return (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The ad library's settings; usable before the game starts */
	protected static SharedPreferences cfg() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("banthu_cfg",
				Context.MODE_PRIVATE);
	}

	static AdController controller() throws Exception {
		// Reads AdHelper's private static instance field by reflection.
		Field instance = AdHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		return (AdController) instance.get(null);
	}
}
