/*
 * Logs each long click on the web view and returns false, so the click is not consumed and normal
 * long-click handling continues.
 */
package com.zalnelin.jinwan.webview;

import android.util.Log;
import android.view.View;

class GameWebViewLongClickListener implements View.OnLongClickListener {
	final GameWebView webView;

	GameWebViewLongClickListener(GameWebView webView) {
		this.webView = webView;
	}

	@Override
	public boolean onLongClick(View v) {
		Log.e("DemoWebView", "DemoWebView-onLongClick()");
		return false;
	}

}
