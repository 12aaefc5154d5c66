/*
 * Checks the coin shop through the game's purchase request: the confirm dialog, the store purchase
 * with its signature check, the phone-card top-up and the coin amounts granted. Coins reach the
 * game through the native helper's static list, which is read back as "type:amount" strings.
 */
package com.evvivan.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.dorterix.lib.RISEJniHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ShadowRISEJniHelper;

public class ShopTest extends GameTestBase {

	private AlertDialog confirm() {
		// The arguments 0, 0 open the confirm dialog for the 120000-coin product.
		RISEJniHelper.keyOnSMSRequest(0, 0);
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static List<String> coins() {
		List<String> given = new ArrayList<String>();
		for (int[] coin : ShadowRISEJniHelper.coins) {
			given.add(coin[0] + ":" + coin[1]);
		}
		return given;
	}

	private RechargeDialog recharge() {
		TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
		// A ready SIM from "vn" makes the top-up available, so the confirm dialog shows the
		// neutral button that opens the card form.
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(telephony).setSimCountryIso("vn");
		confirm().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		return (RechargeDialog) ShadowDialog.getLatestDialog();
	}

	private static void submit(RechargeDialog dialog, String serial, String pin) {
		dialog.serial.setText(serial);
		dialog.pin.setText(pin);
		dialog.submit.performClick();
		idle();
	}

	@Test
	public void buyCoinsStartsStorePurchaseAndRefusesForgedReply() {
		start();
		AlertDialog dialog = confirm();
		assertEquals("Are you sure to buy 120.000 coins with price 4.99$?",
				shadowOf(dialog).getMessage());
		// No SIM is set up here, so the top-up button stays hidden.
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		ShadowActivity.IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.android.vending", purchase.intent.getPackage());
		assertEquals("ipetcbi_5", purchase.intent.getStringExtra("ITEM_ID"));

		Intent forged = new Intent();
		forged.putExtra("RESPONSE_CODE", 0);
		forged.putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"ipetcbi_5\"}");
		// The data names ipetcbi_5, but the signature was not made with the store key, so
		// verification must fail and no coins may be given.
		forged.putExtra("INAPP_DATA_SIGNATURE", Base64Codec.encode(new byte[256]));
		shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_OK, forged);
		assertTrue(ShadowRISEJniHelper.coins.isEmpty());
		// The matching request code is claimed even though nothing was granted, and any other code
		// is left alone.
		assertTrue(RISEJniHelper.onActivityResult(purchase.requestCode, Activity.RESULT_OK, forged));
		assertFalse(RISEJniHelper.onActivityResult(purchase.requestCode + 1, Activity.RESULT_OK, forged));

		AdHelper.la(activity, "BANTHU", "banner", "interstitial", new ArrayList<String>(), "");
		assertFalse(RISEJniHelper.onActivityResult(purchase.requestCode, Activity.RESULT_OK, forged));
	}

	@Test
	public void cancelClosesTheConfirmDialog() {
		start();
		AlertDialog dialog = confirm();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void cardTopUpGivesTierCoinsTimesFiveHundred() {
		start();
		// With acceptCards(100000) set, the expected 125000 coins of type 0 are five times the
		// 25000 that coinTiersAtTheirEdges expects for that amount at type 1.
		server.acceptCards(100000);
		RechargeDialog dialog = recharge();
		submit(dialog, "123456", "987654");
		assertEquals(List.of("0:125000"), coins());
		assertEquals("Giao d\u1ecbch th\u00e0nh c\u00f4ng", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void emptyPinOrRefusedCardGivesNoCoins() {
		start();
		RechargeDialog dialog = recharge();
		submit(dialog, "123456", "");
		assertEquals("Vui l\u00f2ng nh\u1eadp s\u1ed1 serial v\u00e0 m\u00e3 th\u1ebb",
				ShadowToast.getTextOfLatestToast());
		// The server accepts no card here, so a filled-in form gets the refusal toast and the
		// dialog stays open.
		submit(dialog, "123456", "987654");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Th\u1ebb kh\u00f4ng h\u1ee3p l\u1ec7"));
		assertTrue(coins().isEmpty());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void coinTiersAtTheirEdges() throws Exception {
		start();
		AdController controller = controller();
		// The amounts sit on each side of the tier edges. The results equal amount/1000, rounded
		// down, times a rate: 200 below 100000, 250 from 100000, 300 from 200000, 350 from 300000
		// and 500 from 500000. So 999 gives 0, and 199999 gives 199 × 250 = 49750.
		for (int amount : new int[] { 999, 99999, 100000, 199999, 200000, 299999, 300000, 499999, 500000 }) {
			new CoinRewardRunnable(controller, amount, 1).run();
		}
		assertEquals(List.of("1:0", "1:19800", "1:25000", "1:49750", "1:60000", "1:89700",
				"1:105000", "1:174650", "1:250000"), coins());
	}

	@Test
	public void onlyIpetcbi5PurchaseGivesCoins() throws Exception {
		start();
		AdController controller = controller();
		// Only the exact lower-case id counts; an upper-case copy, another id, an empty id and
		// null give nothing.
		controller.handleIapSuccess("IPETCBI_5");
		controller.handleIapSuccess("ipetcbi_6");
		controller.handleIapSuccess("");
		controller.handleIapSuccess(null);
		assertEquals(List.of("0:120000"), coins());
	}
}
