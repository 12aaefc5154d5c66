/*
 * Checks a plain launch: an AdView banner at bottom centre, one install report with the ad code
 * and package, and the settings synced from the server.
 */
package com.evvivan.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class LaunchTest extends GameTestBase {

	@Test
	public void launchShowsBannerAtBottomCentreAndSyncsSettings() {
		start();
		assertTrue(banner() instanceof AdView);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				((FrameLayout.LayoutParams) banner().getLayoutParams()).gravity);
		// Exactly one report shows that a launch sends its install info once.
		assertEquals(1, server.info.size());
		assertEquals("BANTHU", server.info.get(0).get("code"));
		assertEquals("com.m2w.pschibi", server.info.get(0).get("pkg"));
		assertEquals("popup", cfg().getString("popup_url", null));
		assertEquals("1", cfg().getString("banner_type", null));
	}
}
