/*
 * Applies a new gravity to the ad container's shared layout params on the host, then re-lays out
 * the web banner if one exists, otherwise the ad view. With neither present, only the stored
 * params change.
 */
package com.evvivan.ads;

final class AdjustGravityRunnable implements Runnable {
    private final int gravity;
    final AdController host;
    AdjustGravityRunnable(AdController adController, int gravity) {
	host = adController;
	this.gravity = gravity;
    }
    @Override
    public final void run() {
        host.containerParams.gravity = gravity;
        if (host.webBanner != null) {
            // updateViewLayout is what pushes the changed params to a view that is already added,
            // so without this call the gravity change would not move the banner.
            host.container.updateViewLayout(host.webBanner, host.containerParams);
        } else if (host.adView != null) {
            host.container.updateViewLayout(host.adView, host.containerParams);
        }
    }

}
