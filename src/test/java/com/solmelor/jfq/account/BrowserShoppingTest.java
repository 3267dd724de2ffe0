/*
 * Starts the app from its launcher into MainActivity, then opens the browser page from it through
 * PageNavigator with the shop server's URL. The browser fragment's script bridge is called with
 * "hezuoshanghu", and the still-open main screen's tab host must move to tab 1. The browser is
 * built from the intent that main started, so both activities are live at once.
 */
package com.solmelor.jfq.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.StartCase;
import com.solmelor.jfq.activity.MainActivity;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.model.PageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The web page's "go shopping" call switches the main screen, started from the launcher, to the
 * goods tab.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserShoppingTest extends StartCase {

    @Test
    public void bridgeGoesToTheGoodsTab() throws Exception {
        MainActivity main = openMain();
        Bundle args = new Bundle();
        args.putString("type", "main");
        args.putString("browser_url", server.getBaseUrl());
        PageNavigator.startSimpleBackWithArgs(main, PageType.BROWSER, args);
        // next(main) idles until main has started the browser intent; open then builds and resumes
        // that page.
        SimpleBackActivity browser = open(next(main));
        WebView webView = (WebView) browser.findViewById(R.id.webview);

        ((BrowserFragment) shadowOf(webView).getJavascriptInterface("jfq")).LinkAndroid("hezuoshanghu");
        // Idling the main looper lets the work queued by the bridge call run before the current
        // tab is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.tabHost.getCurrentTab());
    }
}
