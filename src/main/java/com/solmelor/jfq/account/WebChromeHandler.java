/*
 * Relays events from the browser's WebView to BrowserFragment, calling the base WebChromeClient
 * method first in each override.
 */
package com.solmelor.jfq.account;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Forwards the icon and title to BrowserFragment, and hides its progress bar once loading passes 90
 * percent.
 */
class WebChromeHandler extends WebChromeClient {
    final BrowserFragment owner;

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        owner.updateIcon(view, icon);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view,newProgress);
        // The test is strictly greater, so at 90 the bar stays and at 91 it goes; nothing in this
        // class shows it again.
        if(newProgress > 90){
            owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        owner.updateTitle(view, title);
    }

    WebChromeHandler(final BrowserFragment fragment) {
        owner = fragment;
    }
}
