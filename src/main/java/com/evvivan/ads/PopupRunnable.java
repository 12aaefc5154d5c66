/*
 * Decides which full-screen ad to show when a popup is due, and flips the host's loaded and
 * popupEnabled flags to record what happened. AdUrlHelper.checkUrl returns a state: 1 shows the
 * helper's own popup, and -1 can start an interstitial load with an empty argument; other values
 * fall through. Each toggle inverts its flag, so the order of showings, not a fixed assignment,
 * decides the flag values.
 */
package com.evvivan.ads;

final class PopupRunnable implements Runnable {
    final AdController host;
    PopupRunnable(AdController adController) {
	host = adController;
    }
    @Override
    public final void run() {
                // Popup type "2" or a previously shown popup puts the interstitial first; otherwise the popup goes first.
                String popupType = this.host.prefs.getString("popup_type", "1");
                // This is the popup-first path. With loaded false, type "1" and state 1, the
                // helper popup is shown and loaded becomes true, so the next run takes the
                // interstitial-first path.
                if (!this.host.loaded && !popupType.equals("2")) {
                    int state = AdUrlHelper.checkUrl(this.host.activity);
                    if (state == 1) {
                        new AdUrlHelper(this.host.activity, this.host.activity).show();
                        this.host.loaded = !this.host.loaded;
                        this.host.popupEnabled = !this.host.popupEnabled;
                    } else if (this.host.interstitial != null) {
                        if (this.host.interstitial.isLoaded()) {
                            this.host.interstitial.show();
                            this.host.popupEnabled = !this.host.popupEnabled;
                        }
                    } else if (state == -1) {
                        this.host.loadInterstitial("");
                    }
                } else if (this.host.interstitial != null && this.host.interstitial.isLoaded()) {
                    this.host.interstitial.show();
                    this.host.loaded = !this.host.loaded;
                    this.host.popupEnabled = !this.host.popupEnabled;
                } else {
                    int state = AdUrlHelper.checkUrl(this.host.activity);
                    if (state == 1) {
                        new AdUrlHelper(this.host.activity, this.host.activity).show();
                        this.host.popupEnabled = !this.host.popupEnabled;
                    } else if (state == -1 && this.host.interstitial == null) {
                        this.host.loadInterstitial("");
                    }
                }
    }
}
