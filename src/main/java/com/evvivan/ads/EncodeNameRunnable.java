/*
 * Prepares the stored player name for use in a URL and opens the score dialog with it. The name is
 * read from prefs with a default, cleaned by NameSanitizer, has its hyphens turned into spaces,
 * and is then URL-encoded as UTF-8, so spaces become plus signs.
 */
package com.evvivan.ads;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class EncodeNameRunnable implements Runnable {
    private final int score;
    final AdController host;
    EncodeNameRunnable(AdController adController, int score) {
	host = adController;
	this.score = score;
    }

    @Override
    public final void run() {
                String name = NameSanitizer.sanitize(this.host.prefs.getString("local_user_name", "Player"));
                // For example, a stored "Top-1" that sanitize leaves as is becomes "Top 1", then
                // "Top+1" after encoding.
                name = name.replace("-", " ");
                try {
                    name = URLEncoder.encode(name, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // If UTF-8 is reported unsupported, the name goes on unencoded.
                    e.printStackTrace();
                }
                AdController.showScoreDialog(this.host, this.host.activity, this.score, name);
    }
}
