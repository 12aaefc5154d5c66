/*
 * Consumes drag moves so the banner WebView does not scroll; taps and other events pass through to
 * it.
 */
package com.evvivan.ads;

import android.view.MotionEvent;
import android.view.View;

/** Listen all touch events and ignore dragging */
final class MoveTouchListener implements View.OnTouchListener {

	final AdWebView webView;
	
	MoveTouchListener(AdWebView webView) {
		this.webView = webView;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return false;
	}
}
