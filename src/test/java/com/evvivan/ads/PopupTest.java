/*
 * Checks what the popup call chooses: the synced web popup, turns with the interstitial when
 * popup_type is "3", and the more-games link from the settings.
 */
package com.evvivan.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.dorterix.lib.RISEJniHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PopupTest extends GameTestBase {

	private static int dialogs() {
		return ShadowDialog.getShownDialogs().size();
	}

	@Test
	public void popupShowsTheSyncedWebPopupThenSkipsTheNextCall() {
		start();
		RISEJniHelper.showPopup();
		idle();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertEquals(1, dialogs());
		// The stored popup_url "popup" is joined to the server URL and the portrait prefix.
		assertEquals(server.url + "d/popup", shadowOf(webView(popup)).getLastLoadedUrl());

		RISEJniHelper.showPopup();
		idle();
		assertEquals(1, dialogs());
	}

	@Test
	public void webPopupAndInterstitialTakeTurns() throws Exception {
		// Setting popup_type both locally and on the server keeps the sync from replacing it.
		cfg().edit().putString("popup_type", "3").commit();
		server.settings.put("popup_type", "3");
		start();
		int[] dialogsAfter = new int[5];
		int[] interstitialsAfter = new int[5];
		for (int i = 0; i < 5; i++) {
			RISEJniHelper.showPopup();
			idle();
			dialogsAfter[i] = dialogs();
			interstitialsAfter[i] = controller().interstitial.shown;
		}
		// Across five calls the pattern is web popup, nothing, interstitial, nothing, web popup.
		// Each kind therefore shows every fourth call, with a skipped call in between.
		assertEquals("[1, 1, 1, 1, 2]", java.util.Arrays.toString(dialogsAfter));
		assertEquals("[0, 0, 1, 1, 1]", java.util.Arrays.toString(interstitialsAfter));
	}

	@Test
	public void moreGamesOpensTheSyncedLinkAndNothingWithoutOne() {
		start();
		RISEJniHelper.moreGame();
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(server.url + "more", more.getDataString());

		cfg().edit().remove("more_key").commit();
		RISEJniHelper.moreGame();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
