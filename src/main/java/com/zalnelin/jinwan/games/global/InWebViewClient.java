/*
 * WebView client that keeps link navigation inside the same WebView: each requested URL is loaded
 * in place, and returning true stops the default handling.
 */
package com.zalnelin.jinwan.games.global;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 
 * @ClassName: InWebViewClient
 * @Description: Webview
 * 
 */
class InWebViewClient extends WebViewClient {

	final WebViewAct activity;

	InWebViewClient(WebViewAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
