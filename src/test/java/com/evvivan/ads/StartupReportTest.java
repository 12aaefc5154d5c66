/*
 * Tests the game's startup reporting and install-referrer handling against the local AdServer.
 * Each test seeds the shared preferences through cfg(), starts the game, then checks what the
 * server recorded (info posts and cp commits) and what the sync wrote back into the preferences.
 */
package com.evvivan.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

public class StartupReportTest extends GameTestBase {

	/**
	 * Reads the cp_commit flag, which the tests expect to be set after a commit the server
	 * accepted; an unset flag reads as false.
	 */
	private boolean committed() {
		return cfg().getBoolean("cp_commit", false);
	}

	/** The store's broadcast; explicit to the receiver unless implicit is asked for */
	private void referrer(String action, String referrer, boolean implicit) {
		Intent intent = new Intent(action);
		if (!implicit) {
			intent.setClassName(activity, "com.evvivan.ref.IReceiver");
		}
		// A null referrer sends the intent with no extra at all, which is one of the cases in
		// missingReferrerOrActionStoresNothing.
		if (referrer != null) {
			intent.putExtra("referrer", referrer);
		}
		activity.sendBroadcast(intent);
		idle();
	}

	/**
	 * The usual form: the Play Store INSTALL_REFERRER action, sent explicitly to the receiver.
	 */
	private void referrer(String referrer) {
		referrer("com.android.vending.INSTALL_REFERRER", referrer, false);
	}

	@Test
	public void startupSendsInfoCommitsFiveAndSyncsSettings() {
		// With report_type 1 and no stored cpid, the commit is expected to carry cpid 5 together
		// with the stored gensub.
		cfg().edit().putString("report_type", "1").putString("gensub", "g1").commit();
		start();
		assertEquals("g1", server.info.get(0).get("gensub"));
		assertEquals(1, server.commits.size());
		assertEquals("5", server.commits.get(0).get("cpid"));
		assertEquals("g1", server.commits.get(0).get("gensub"));
		assertEquals("com.m2w.pschibi", server.commits.get(0).get("pkg"));
		assertTrue(committed());
		// more_key comes from the server's settings map, where it is the server url followed by
		// "more".
		assertEquals(server.url + "more", cfg().getString("more_key", null));
	}

	@Test
	public void storedCpidIsCommittedOnce() throws Exception {
		cfg().edit().putString("cpid", "77").commit();
		start();
		// Running a second commit task after startup must still leave exactly one commit on the
		// server, while info reaches it twice.
		new CpCommitTask(activity, controller().prefs).execute();
		assertEquals(1, server.commits.size());
		assertEquals("77", server.commits.get(0).get("cpid"));
		assertTrue(committed());
		assertEquals(2, server.info.size());
	}

	@Test
	public void withoutCpidNothingIsCommittedUnlessReportTypeIsOne() {
		cfg().edit().putString("report_type", "0").commit();
		// The server is set to 0 as well, so the sync cannot turn report_type back to 1.
		server.settings.put("report_type", "0");
		start();
		assertTrue(server.commits.isEmpty());
		assertFalse(committed());
		// popup_url holding "popup" shows that the settings were synced even though nothing was
		// committed.
		assertEquals("popup", cfg().getString("popup_url", null));
	}

	@Test
	public void refusedCommitLeavesFlagUnsetAndStillSyncs() {
		// While this is set, /cp answers 0 and records nothing.
		server.refuseCommits = true;
		cfg().edit().putString("cpid", "77").commit();
		start();
		assertFalse(committed());
		assertEquals("popup", cfg().getString("popup_url", null));
	}

	@Test
	public void referrerStoresCpidAndGensub() {
		start();
		// The implicit form sets no class name, so the broadcast is resolved by its action alone.
		referrer("com.android.vending.INSTALL_REFERRER", "cpid=7&utm_gensub=abc", true);
		assertEquals("7", cfg().getString("cpid", null));
		assertEquals("abc", cfg().getString("gensub", null));
	}

	@Test
	public void referrerSkipsEmptyPairsAndKeepsWholeReferrerWithoutCpid() {
		start();
		referrer("cpid=&gensub=&utm_source=x");
		// With no cpid value, the whole referrer string is stored as cpid, and the empty gensub
		// pair writes nothing.
		assertEquals("cpid=&gensub=&utm_source=x", cfg().getString("cpid", null));
		assertFalse(cfg().contains("gensub"));
	}

	@Test
	public void missingReferrerOrActionStoresNothing() {
		start();
		int before = cfg().getAll().size();
		referrer(null);
		// A wrong action and then a null action, each with a cpid, must both be ignored.
		referrer("other.ACTION", "cpid=7", false);
		referrer(null, "cpid=8", false);
		assertEquals(before, cfg().getAll().size());
		assertFalse(cfg().contains("cpid"));
	}
}
