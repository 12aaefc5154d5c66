/*
 * Handles the Play Store install-referrer broadcast. It splits the referrer into
 * ampersand-separated key=value pairs and stores a non-empty cpid value, plus any non-empty value
 * whose key ends in gensub, in AdPreferences. If no usable cpid is stored afterwards, the whole
 * referrer string is saved as cpid. Exceptions are caught and printed, so the receiver never
 * throws.
 */
package com.evvivan.ref;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvivan.ads.AdPreferences;

public class IReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    try {
      // Broadcasts with any other action are ignored. A null action throws here and is handled by
      // the catch below.
      if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
        String referrer;

        AdPreferences prefs = new AdPreferences(context);
        System.out.println("ReferrerReceiver: YES");
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        referrer = extras.getString("referrer");
        if (referrer == null || referrer.length() <= 0) {
          System.out.println("ReferrerReceiver: REFERRER NULL");
          return;
        }
        String[] others = referrer.split("&");
        if (others != null && others.length > 0) {
          for (int i = 0; i < others.length; i++) {
            // Example: "cpid=42&x_gensub=7" yields the pairs "cpid=42" and "x_gensub=7". A pair
            // such as "a=" or "a" splits into a single item and is skipped.
            String[] items = others[i].split("=");
            if (items.length < 2) continue;
            if (items[0] == null || items[1] == null) continue;
            if (items[0].equals("cpid")) {
              if (items[1].length() > 0) {
                prefs.putString("cpid", items[1]);
              }
            } else if (items[0].endsWith("gensub")) {
              if (items[1].length() > 0) {
                prefs.putString("gensub", items[1]);
              }
            }
          }
        }
        // Fall back to the whole referrer when no cpid has been stored
        String cpid = prefs.getString("cpid", "");
        if (cpid == null || cpid.trim().equals("")) {
          if (referrer != null && !referrer.trim().equals("")) {
            prefs.putString("cpid", referrer);
          }
        }
        System.out.println("ReferrerReceiver: " + referrer);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
