package com.evvivan.ads;

import android.view.View;

final class ShowBannerRunnable implements Runnable {
    final AdController host;
    ShowBannerRunnable(AdController adController) {
	host = adController;
    }
    @Override
    public final void run() {
            // bannerView takes precedence. adView is only made visible when no bannerView exists.
            if (this.host.bannerView != null) {
                this.host.bannerView.show();
            } else if (this.host.adView != null) {
                this.host.adView.setVisibility(View.VISIBLE);
            }
    }
}
