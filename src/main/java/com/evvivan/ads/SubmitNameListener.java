/*
 * Click handler for the name-entry dialog. It picks the name to submit, remembers it, and posts
 * the score submission to the UI thread. The text field is read only at click time, so the name is
 * whatever was typed at that moment.
 */
package com.evvivan.ads;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

final class SubmitNameListener implements DialogInterface.OnClickListener {
    private final int score;
    private final EditText nameInput;
    private final String defaultName;
    private final Activity activity;
    final AdController host;
    SubmitNameListener(AdController adController, String defaultName, EditText nameInput, Activity activity, int score) {
	host = adController;
	this.defaultName = defaultName;
	this.nameInput = nameInput;
	this.activity = activity;
	this.score = score;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
                String playerName = this.defaultName;
                // If getText is null, the default name is used. Otherwise the trimmed text
                // replaces it even when empty, and SubmitScoreRunnable then falls back to
                // "Player".
                if (this.nameInput.getText() != null) {
                    playerName = this.nameInput.getText().toString().trim();
                    // Only a non-empty trimmed name is saved under local_user_name, the key
                    // EncodeNameRunnable reads, so a blank entry keeps the old stored name.
                    if (playerName.length() > 0) {
                        this.host.prefs.putString("local_user_name", playerName);
                    }
                }
                this.activity.runOnUiThread(new SubmitScoreRunnable(this.host, this.activity, playerName, this.score));
    }
}
