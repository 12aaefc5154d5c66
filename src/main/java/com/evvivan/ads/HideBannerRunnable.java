/*
 * Hides the current banner, giving the web banner precedence. A plain ad view is made INVISIBLE
 * rather than GONE, so it keeps its layout space.
 */
package com.evvivan.ads;

import android.view.View;

final class HideBannerRunnable implements Runnable {
    final AdController host;
    HideBannerRunnable(AdController adController) {
	host = adController;
    }
    @Override
    public final void run() {
            if (this.host.webBanner != null) {
                this.host.webBanner.hide();
            } else if (this.host.adView != null) {
                this.host.adView.setVisibility(View.INVISIBLE);
            }
    }
}
