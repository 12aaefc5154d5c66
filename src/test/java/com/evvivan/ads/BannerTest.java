/*
 * Checks the banner through the game's native calls: its gravity and visibility, the web banner's
 * HTML from the server or from the hourly cache, hiding on a page error, and which links stay
 * inside it. Web cases store banner_type "1" before start(), so the setting is already there when
 * the banner is built.
 */
package com.evvivan.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.dorterix.lib.RISEJniHelper;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class BannerTest extends GameTestBase {

	private int gravity() {
		return ((FrameLayout.LayoutParams) banner().getLayoutParams()).gravity;
	}

	private static void useWebBanner() {
		cfg().edit().putString("banner_type", "1").commit();
	}

	/**
	 * Names the file after the Base64 of a fixed key and of an hour in yyyyMMddHH form, so the
	 * test writes exactly the file the banner reads.
	 */
	private static File cacheFile(String hour) {
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gcfg");
		dir.mkdirs();
		return new File(dir, Base64Codec.encode("bannercfg".getBytes()) + "_"
				+ Base64Codec.encode(hour.getBytes()));
	}

	/**
	 * The banner loads its HTML Base64-encoded, so this checks that encoding and decodes the text
	 * back. Null means nothing has been loaded yet.
	 */
	private String loadedHtml() {
		ShadowWebView.LoadData data = shadowOf((AdWebView) banner()).getLastLoadData();
		if (data == null) {
			return null;
		}
		assertEquals("base64", data.encoding);
		return new String(Base64Codec.decode(data.data), StandardCharsets.UTF_8);
	}

	@Test
	public void gameMovesTheBanner() {
		start();
		RISEJniHelper.setGravityAdBotLeft();
		idle();
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, gravity());
		RISEJniHelper.setGravityAdBotCenter();
		idle();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity());
	}

	@Test
	public void gameHidesShowsAndDestroysTheBanner() {
		start();
		RISEJniHelper.hideAdmob();
		idle();
		assertEquals(View.INVISIBLE, banner().getVisibility());
		RISEJniHelper.showAdmob();
		idle();
		assertEquals(View.VISIBLE, banner().getVisibility());
		AdHelper.da();
		assertEquals(View.GONE, banner().getVisibility());
	}

	@Test
	public void webBannerShowsServerHtmlWithAdCodeAndHidesOnPageError() {
		useWebBanner();
		start();
		assertTrue(banner() instanceof AdWebView);
		assertEquals(View.VISIBLE, banner().getVisibility());
		// The served HTML must carry the server's advert link with the ad code as gensub, and must
		// not contain gensub=gvn.
		assertTrue(loadedHtml(), loadedHtml().contains(server.url + "adv?gensub=BANTHU"));
		assertFalse(loadedHtml().contains("gensub=gvn"));

		AdWebView web = (AdWebView) banner();
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "failed", server.url);
		idle();
		assertEquals(View.GONE, web.getVisibility());
	}

	@Test
	public void bannerCacheOfThisHourIsUsedAndAnOlderOneDeleted() throws Exception {
		useWebBanner();
		File current = cacheFile(new SimpleDateFormat("yyyyMMddHH").format(new Date()));
		try (FileWriter writer = new FileWriter(current)) {
			// The '#' and '%' check that the cached text reaches the view unaltered, and
			// gensub=gvn must come back replaced by the ad code.
			writer.write("<p style=\"color:#fff\">100% cached gensub=gvn</p>");
		}
		start();
		assertEquals("<p style=\"color:#fff\">100% cached gensub=BANTHU</p>", loadedHtml());

		current.delete();
		File old = cacheFile("2020010100");
		try (FileWriter writer = new FileWriter(old)) {
			writer.write("<p>old</p>");
		}
		((AdWebView) banner()).resize();
		idle();
		assertFalse(old.exists());
		assertTrue(loadedHtml(), loadedHtml().contains(server.url + "adv?gensub=BANTHU"));
	}

	@Test
	public void adLinksStayInTheBannerAndOthersOpenAViewer() {
		useWebBanner();
		start();
		AdWebView web = (AdWebView) banner();
		AdWebViewClient client = (AdWebViewClient) shadowOf(web).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(web, server.url + "adv?gensub=BANTHU"));
		assertEquals(server.url + "adv?gensub=BANTHU", shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

		assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/game"));
		Intent viewer = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("https://example.org/game", viewer.getDataString());
		assertEquals(server.url + "adv?gensub=BANTHU", shadowOf(web).getLastLoadedUrl());

		// From here on, an intent that nothing can handle fails to start, and an unknown scheme
		// must still be swallowed by returning true.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(web, "unknown://game"));
	}
}
