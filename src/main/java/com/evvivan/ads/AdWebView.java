/*
 * A JavaScript-enabled WebView that shows banner HTML, sized from the screen's shorter side.
 * resize() picks one row of the size tables, sets the scale and layout size, then starts
 * BannerConfigTask, whose result comes back through loadHtml. Two flags control visibility.
 * hasContent is set when content loads, and also by WebViewMessageHandler. ready is switched by
 * show and hide. The view becomes visible only when both are true.
 */
package com.evvivan.ads;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

/**
 * The web view used for the banner ads
 */
final public class AdWebView extends WebView {

	private boolean ready;
	private boolean hasContent;
	private Context context;

	/**
	 * Last banner size applied by resize; these defaults stay until resize finds layout params.
	 */
	private float heightPx = 50.0f;
	private float widthPx = 320.0f;

	/* Table for scale web content 100% */
	protected final static int widthTable[] = { 240, 320, 480, 540, 600, 640,
			720, 768, 800, 960, 1280 };
	/**
	 * The three tables are parallel: one index gives the width step, the layout width and the
	 * banner height.
	 */
	protected final static int layoutWidthTable[] = { 240, 320, 480, 540, 600,
			640, 720, 768, 800, 960, 1280 };
	protected final static int heightTable[] = { 38, 50, 75, 84, 94, 100, 113,
			120, 125, 150, 200 };
	protected static int scaleIndex;
	protected static int screenSize;

	/* Handler message codes */
	public final static int FLAG_ERROR = 0;
	public final static int FLAG_GOOD = 1;

	@SuppressWarnings("deprecation")
	public AdWebView(final Context context) {
		super(context);
		this.context = context;

		getSettings().setJavaScriptEnabled(true);
		getSettings().setDefaultTextEncodingName("utf-8");
		setWebViewClient(new AdWebViewClient(this));
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		setOnTouchListener(new MoveTouchListener(this));
		setLongClickable(false);

		ready = true;
		hasContent = false;
	}

	/** Resize the web container base on screen width */
	@SuppressWarnings("deprecation")
	public final void resize() {
		ready = true;
		hasContent = false;
		setVisibility(View.GONE);
		Display display = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		// The shorter side is used so the same row is chosen in either orientation.
		screenSize = Math.min(display.getWidth(), display.getHeight());
		// Example: a shorter side of 720 stops at index 6. A side under 240 matches no entry and
		// keeps this last index.
		scaleIndex = widthTable.length - 1;
		for (int i = widthTable.length - 1; i >= 0; i--) {
			if (screenSize >= widthTable[i]) {
				scaleIndex = i;
				break;
			}
		}

		/* scale is measured in percent */
		int defaultScale = 100;
		// Initial scale in percent, relative to a 320-pixel design: index 6 gives 720*100/320 =
		// 225.
		setInitialScale(widthTable[scaleIndex] * defaultScale / 320);

		boolean ok = false;
		ViewGroup.LayoutParams lp = getLayoutParams();
		// Without layout params the view has no parent yet, so nothing is sized or fetched.
		if (lp == null) {
			ok = false;
		} else {
			// Index 6 gives width 720*9/10 = 648 and height 113.
			lp.width = (layoutWidthTable[scaleIndex] * 9 / 10);
			lp.height = (heightTable[scaleIndex]);
			heightPx = lp.height;
			widthPx = lp.width;
			setLayoutParams(lp);
			ok = true;
		}

		if (ok) {
			try {
				// A failure to clear the cache is ignored so the fetch still starts.
				this.clearCache(true);
			} catch (Exception e) {
			}
			// Fetches the banner HTML off the UI thread and hands it to loadHtml.
			BannerConfigTask reader = new BannerConfigTask(context, this);
			reader.execute();
		}
	}

	/** Load web data received as html data */
	public final void loadHtml(final String html) {
		if (html != null && html.length() > 0) {
			try {
				this.clearHistory();
				this.clearFormData();
			} catch (Exception e) {
			}

			try {
				if (getSettings() != null) {
					getSettings().setDefaultTextEncodingName("utf-8");
				}

				// Base64 encoding lets loadData take the HTML without escaping '%' or '#'.
				loadData(Base64Codec.encode(html.getBytes("utf-8")), "text/html; charset=utf-8",
						"base64");
				hasContent = true;
				// After hide() the content is kept but stays invisible until show().
				if (ready) {
					setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
			}
		}
	}

	final public void setHasContent(boolean hasContent) {
		this.hasContent = hasContent;
	}

	final public boolean isReady() {
		return ready;
	}

	final public void show() {
		ready = true;
		if (hasContent) {
			setVisibility(View.VISIBLE);
		}
	}

	final public void hide() {
		setVisibility(View.GONE);
		ready = false;
	}

	/**
	 * Null or empty URLs are dropped and load errors are swallowed.
	 */
	public final void loadUrl(String url) {
		try {
			if (url != null && url.length() > 0) {
				super.loadUrl(url);
			}
		} catch (Exception e) {
		}
	}
}
