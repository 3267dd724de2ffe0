/*
 * Chrome callbacks for BrowserFragment's WebView. The only added behavior hides the fragment's
 * progress bar once the reported progress passes 90, and icon and title events just use the
 * default handling.
 */
package com.solmelor.jfq.account;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {

	final BrowserFragment fragment;

	BrowserChromeClient(BrowserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// The test is strict: a report of exactly 90 leaves the bar visible, while 91 or 100 hides
		// it, and nothing here shows it again.
		if (newProgress > 90) {
			this.fragment.progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		super.onReceivedIcon(view, icon);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}
}
