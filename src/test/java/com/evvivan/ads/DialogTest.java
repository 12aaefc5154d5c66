/*
 * Drives the game's dialogs through its native calls and checks what reaches the store, the server
 * and the preferences. It covers rating with a web fallback, the online top list, score submission
 * with its name rules, and the quit and toast helpers. Score dialogs are found as the latest alert
 * dialog, so a call that shows no dialog leaves the previous one in place.
 */
package com.evvivan.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.EditText;

import org.dorterix.lib.RISEJniHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DialogTest extends GameTestBase {

	private AlertDialog scoreDialog(int score) {
		RISEJniHelper.insertTopScore(score);
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * The score dialog's view is a single EditText and the positive button submits it. idle() then
	 * lets the toast and any posted work finish.
	 */
	private static void answer(AlertDialog dialog, String name) {
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void rateOpensTheStoreApp() {
		start();
		RISEJniHelper.voteGame();
		assertEquals("market://details?id=com.m2w.pschibi",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void rateFallsBackToTheWebStoreWhenNothingHandlesMarket() {
		start();
		String web = "https://play.google.com/store/apps/details?id=com.m2w.pschibi";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web URL resolves, and checkActivities(true) makes the market intent fail, so
		// rating has to retry with the web store link.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		shadowOf(activity.getApplication()).checkActivities(true);
		RISEJniHelper.voteGame();
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void topOnlineShowsTheServersTopListOfThisGame() {
		start();
		RISEJniHelper.showTopOnline();
		idle();
		// "d/" is the portrait prefix, followed by the top path and this game's package.
		assertEquals(server.url + "d/top?pkg=com.m2w.pschibi",
				shadowOf(webView(ShadowDialog.getLatestDialog())).getLastLoadedUrl());
	}

	@Test
	public void submitScoreSavesNameSendsScoreAndToasts() {
		cfg().edit().putString("local_user_name", "Bob").commit();
		start();
		AlertDialog dialog = scoreDialog(1500);
		// The stored name is offered first. The spaces typed around the next answer must be
		// trimmed before that name is both saved and sent.
		assertEquals("Bob", ((EditText) shadowOf(dialog).getView()).getText().toString());
		answer(dialog, " Anna ");
		assertEquals("Anna", cfg().getString("local_user_name", null));
		assertEquals("Anna", server.scores.get(0).get("name"));
		assertEquals("1500", server.scores.get(0).get("score"));
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Vui l\u00f2ng xem Top Online th\u00e0nh t\u00edch"));
	}

	@Test
	public void blankNameIsSentAsPlayerAndNotSaved() {
		cfg().edit().putString("local_user_name", "Bob").commit();
		start();
		// A blank answer goes out as "Player" and leaves the stored name untouched.
		answer(scoreDialog(10), "  ");
		assertEquals("Player", server.scores.get(0).get("name"));
		assertEquals("Bob", cfg().getString("local_user_name", null));
	}

	@Test
	public void scoreIsNotAskedForWhenZeroAndNotSentOnceOffline() {
		start();
		AlertDialog dialog = scoreDialog(1);
		// A score of 0 shows no dialog, so the latest dialog is still the first one.
		scoreDialog(0);
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

		// Going offline after the dialog is shown proves the network is checked on submit, not
		// when the name is asked for.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		answer(dialog, "Anna");
		assertTrue(server.scores.isEmpty());
		assertEquals("B\u1ea1n c\u1ea7n k\u1ebft n\u1ed1i 3g/Wifi \u0111\u1ec3 tham gia \u0111ua Top online!",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void skipClosesTheScoreDialog() {
		start();
		AlertDialog dialog = scoreDialog(5);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertTrue(server.scores.isEmpty());
	}

	@Test
	public void quitAsksAndSkipCloses() {
		start();
		RISEJniHelper.showDialogQuit();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("B\u1ea1n c\u00f3 ch\u1eafc ch\u1eafn mu\u1ed1n tho\u00e1t kh\u00f4ng?",
				shadowOf(dialog).getMessage());
		// In this dialog the neutral button is the one that closes it.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void toastShowsTheMessage() {
		start();
		RISEJniHelper.showToast("Xin ch\u00e0o");
		idle();
		assertEquals("Xin ch\u00e0o", ShadowToast.getTextOfLatestToast());
	}
}
