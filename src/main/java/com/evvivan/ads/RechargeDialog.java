/*
 * Builds a phone-card form in code and sends the carrier, serial and PIN to the server's "card"
 * path off the UI thread. A positive answer becomes coins of the dialog's type. On refusal the
 * dialog stays open so the player can retry; it closes only after coins are granted.
 */
package com.evvivan.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * The phone-card top-up: the card goes to the server, and its value comes back as coins.
 */
final class RechargeDialog extends AlertDialog implements View.OnClickListener {
	/**
	 * The selected name goes to the server unchanged as the "type" parameter.
	 */
	private static final String[] CARRIERS = { "Viettel", "Mobifone", "Vinaphone" };

	private final Activity activity;
	private final CoinCallback callback;
	private final int type;
	/**
	 * These are package-visible so code in the same package can fill them in and press the button,
	 * as ShopTest does.
	 */
	final Spinner carrier;
	final EditText serial;
	final EditText pin;
	final Button submit;

	RechargeDialog(Activity activity, CoinCallback callback, int type, int scale) {
		super(activity);
		this.activity = activity;
		this.callback = callback;
		this.type = type;

		carrier = new Spinner(activity);
		carrier.setAdapter(new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, CARRIERS));
		serial = new EditText(activity);
		serial.setHint("S\u1ed1 serial");
		pin = new EditText(activity);
		pin.setHint("M\u00e3 th\u1ebb");
		pin.setInputType(InputType.TYPE_CLASS_NUMBER);
		submit = new Button(activity);
		submit.setText("N\u1ea1p th\u1ebb");
		submit.setOnClickListener(this);

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(carrier);
		layout.addView(serial);
		layout.addView(pin);
		layout.addView(submit);
		setTitle("N\u1ea1p th\u1ebb");
		setView(layout);
	}

	@Override
	public final void onClick(View view) {
		String serialText = serial.getText().toString().trim();
		String pinText = pin.getText().toString().trim();
		// Both fields are trimmed first, so spaces alone count as empty and no request is sent.
		if (serialText.length() == 0 || pinText.length() == 0) {
			Toast.makeText(activity, "Vui l\u00f2ng nh\u1eadp s\u1ed1 serial v\u00e0 m\u00e3 th\u1ebb",
					Toast.LENGTH_LONG).show();
			return;
		}
		new CardTask().execute(carrier.getSelectedItem().toString(), serialText, pinText);
	}

	/** Send the card in the background; its value, or 0 when refused */
	private final class CardTask extends AsyncTask<String, Object, Integer> {
		@Override
		protected final Integer doInBackground(String... card) {
			String answer = AdConfig.get("card", "type", card[0], "serial", card[1], "pin",
					card[2], "pkg", activity.getPackageName());
			try {
				// A null answer from a failed request throws here and, like any non-number,
				// becomes 0.
				return Integer.valueOf(answer.trim());
			} catch (Exception e) {
				return 0;
			}
		}

		@Override
		protected final void onPostExecute(Integer value) {
			// Only values above 0 are credited. A 0 or a negative value leaves the dialog open and
			// shows the refusal toast.
			if (value > 0) {
				callback.addCoin(type, value);
				dismiss();
			} else {
				Toast.makeText(activity, "Th\u1ebb kh\u00f4ng h\u1ee3p l\u1ec7 ho\u1eb7c \u0111\u00e3 \u0111\u01b0\u1ee3c s\u1eed d\u1ee5ng",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
