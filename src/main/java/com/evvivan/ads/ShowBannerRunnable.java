package com.evvivan.ads;

import android.view.View;

final class ShowBannerRunnable implements Runnable {
    final AdController host;
    ShowBannerRunnable(AdController adController) {
	host = adController;
    }
    @Override
    public final void run() {
            // webBanner takes precedence. adView is only made visible when no webBanner exists.
            if (this.host.webBanner != null) {
                this.host.webBanner.show();
            } else if (this.host.adView != null) {
                this.host.adView.setVisibility(View.VISIBLE);
            }
    }
}
