/*
 * Reports the banner's page results to WebViewMessageHandler and routes clicked links. Links under
 * the ad base URL reload inside the banner; all others go to an external viewer.
 */
package com.evvivan.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final public class AdWebViewClient extends WebViewClient {
	/**
	 * Once set, finished pages send no success message until an internal link resets it.
	 */
	private boolean pageError;
	private Handler handler;
	AdWebView webView;

	public AdWebViewClient(AdWebView webView) {
		this.handler = new WebViewMessageHandler(this);
		this.webView = webView;
	}

	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		/** Send message handler for ready */
		if (!pageError) {
			handler.sendEmptyMessage(AdWebView.FLAG_GOOD);
		}
	}

	public final void onReceivedError(WebView view, int errorId,
			String description, String failingUrl) {
		super.onReceivedError(view, errorId, description, failingUrl);
		pageError = true;

		/** Send message handler for error */
		handler.sendEmptyMessage(AdWebView.FLAG_ERROR);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Context context = view.getContext();
		String base = AdConfig.getBaseUrl();
		if (url.contains(base + "adv")) {
			pageError = false;
			webView.loadUrl(url);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK allows starting from a context that may not be an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse(url));
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}
		// Returns true in both branches, so the WebView never navigates on its own.
		return true;
	}
}
