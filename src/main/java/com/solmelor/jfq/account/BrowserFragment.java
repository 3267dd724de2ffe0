/*
 * Hosts a WebView that loads the URL from the intent bundle's "browser_url" entry, or a built-in
 * default when that entry is absent. onCreateView calls setupData before initViews so the override
 * is in place before loadUrl. The fragment registers itself as a JavaScript object named "jfq",
 * and page scripts that call LinkAndroid post a message to BrowserHandler. The WebView's pause,
 * resume and destroy calls follow the fragment's lifecycle.
 */
package com.solmelor.jfq.account;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.solmelor.jfq.R;
import com.solmelor.jfq.base.BaseFragment;

@SuppressLint("NewApi")
public class BrowserFragment extends BaseFragment {

	private WebView webView;
	private String homeUrl = "http://www.lendapp.example/html/help01.html";
	private CookieManager cookieManager;
	String currentUrl;

	/**
	 * Package-visible so BrowserChromeClient can hide it when loading nears completion.
	 */
	ProgressBar progressBar;

	private void initWebView() {
		cookieManager = CookieManager.getInstance();
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Uses cached content whenever it is present, even if expired, and goes to the network
		// only when nothing is cached.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setAllowFileAccess(true);
		settings.setBuiltInZoomControls(true);

		// The guard keeps these calls off pre-Honeycomb devices; built-in zoom stays enabled and
		// only its on-screen buttons are hidden.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// enable plugins and hide the zoom buttons
			settings.setPluginState(WebSettings.PluginState.ON);
			settings.setDisplayZoomControls(false);
		}

		webView.setWebChromeClient(new BrowserChromeClient(this));
		webView.setWebViewClient(new WebViewHandler(this));
	}

	void onUrlLoading(WebView view, String url) {
	}

	void onPageLoaded(WebView view, String url) {
	}

	void updateIcon(WebView view, Bitmap icon) {
	}

	void updateTitle(WebView view, String title) {
	}

	// Invoke via JavaScript
	@JavascriptInterface
	public void LinkAndroid(String functionName) {
		// A name that matches neither string leaves what at the default 0, so it is handled the
		// same as "hezuoshanghu".
		Message msg = new Message();
		if (functionName.equals("hezuoshanghu")) {
			msg.what = 0;
		} else if(functionName.equals("shenqingfenqi")){
			msg.what = 1;
		}
		// JavaScript interface calls arrive on a WebView background thread, so the UI work is
		// handed to messageHandler instead of being done here.
		messageHandler.sendMessage(msg);
	}

	public Handler messageHandler = new BrowserHandler(this);

	@Override
	public void setupData() {
		Bundle args = getActivity().getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
		if (args != null) {
			// The default argument keeps the built-in URL when the bundle has no "browser_url"
			// entry.
			homeUrl = args.getString("browser_url", homeUrl);
		}
	}

	@Override
	public void initViews(View view) {
		webView = (WebView) view.findViewById(R.id.webview);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		initWebView();

		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(this, "jfq");

		webView.loadUrl(homeUrl);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_browser, container,
				false);
		setupData();
		initViews(rootView);

		return rootView;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}


}
