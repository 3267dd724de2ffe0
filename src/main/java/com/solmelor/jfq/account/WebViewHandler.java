/*
 * Passes WebView navigation events to BrowserFragment and keeps its currentUrl in step with the
 * links the WebView is asked to follow.
 */
package com.solmelor.jfq.account;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewHandler extends WebViewClient {
    final BrowserFragment owner;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        owner.onUrlLoading(view, url);
        // Runs after onUrlLoading, so during that call owner.currentUrl still holds the previous
        // URL; the default result lets the WebView load the page itself.
        final boolean handled = super.shouldOverrideUrlLoading(view, url);
        owner.currentUrl = url;
        return handled;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        owner.onPageLoaded(view, url);
    }

    WebViewHandler(final BrowserFragment fragment) {
        owner = fragment;
    }
}
