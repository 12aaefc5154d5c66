/*
 * Starts the game once and prints the banner's class, its visibility and its gravity, then the
 * info posts the server received and the synced preferences. The preferences are sorted by key.
 */
package com.m2w.pschibi;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.FrameLayout;

import com.evvivan.ads.GameTestBase;

import java.util.TreeMap;

import org.junit.Test;

/**
 * The start: runs the game under Robolectric against the ad server stand-in and prints what the
 * screen holds and what the startup synced. Not named like a test, so the plain test run skips it.
 */
public class Launcher extends GameTestBase {

	@Test
	public void launch() {
		start();
		View banner = banner();
		assertNotNull(banner);
		System.out.println("ad server: " + server.url);
		System.out.println("banner: " + banner.getClass().getSimpleName()
				+ (banner.getVisibility() == View.VISIBLE ? ", visible" : ", hidden")
				+ ", gravity " + gravityName(((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity));
		System.out.println("info sent: " + server.info);
		// The TreeMap orders the keys, so the printed settings come out the same on every run.
		System.out.println("settings synced into banthu_cfg: " + new TreeMap<>(cfg().getAll()));
	}

	/**
	 * Names the vertical part and then the horizontal part of a gravity. For example, BOTTOM |
	 * RIGHT gives "bottom right"; any vertical value other than BOTTOM reads as top, and any
	 * horizontal value other than LEFT or RIGHT reads as centre.
	 */
	private static String gravityName(int gravity) {
		String vertical = (gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.BOTTOM ? "bottom" : "top";
		int horizontal = gravity & android.view.Gravity.HORIZONTAL_GRAVITY_MASK;
		return vertical + (horizontal == android.view.Gravity.LEFT ? " left"
				: horizontal == android.view.Gravity.RIGHT ? " right" : " centre");
	}
}
