/*
 * Applies page-load results from AdWebViewClient to its banner on the handler's thread. An error
 * clears the content flag, stops loading and hides the view. Success marks content and shows the
 * banner only while it is ready.
 */
package com.evvivan.ads;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class WebViewMessageHandler extends Handler {

	final AdWebViewClient client;

	WebViewMessageHandler(AdWebViewClient client) {
		this.client = client;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case AdWebView.FLAG_ERROR: {
			client.webView.setHasContent(false);
			client.webView.stopLoading();
			client.webView.setVisibility(View.GONE);
			break;
		}

		case AdWebView.FLAG_GOOD: {
			client.webView.setHasContent(true);
			if (client.webView.isReady()) {
				client.webView.setVisibility(View.VISIBLE);
			}
			break;
		}

		}
	}
}
