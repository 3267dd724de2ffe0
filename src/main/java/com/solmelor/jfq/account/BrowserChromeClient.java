package com.solmelor.jfq.account;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {

	final BrowserFragment fragment;

	BrowserChromeClient(BrowserFragment paramBrowserFragment) {
		this.fragment = paramBrowserFragment;
	}

	@Override
	public void onProgressChanged(WebView paramWebView, int paramInt) {
		super.onProgressChanged(paramWebView, paramInt);
		if (paramInt > 90) {
			this.fragment.progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onReceivedIcon(WebView paramWebView, Bitmap paramBitmap) {
		super.onReceivedIcon(paramWebView, paramBitmap);
	}

	@Override
	public void onReceivedTitle(WebView paramWebView, String paramString) {
		super.onReceivedTitle(paramWebView, paramString);
	}
}
