/*
 * Keeps each navigation inside this WebView and, after every page load, injects a script element
 * that fetches the danmu script from the games server.
 */
package com.zalnelin.jinwan.games.play;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * h5弹幕控制
 *
 */
class PlayWebViewClient extends WebViewClient {
	final PlayActivity activity;

	PlayWebViewClient(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The URL is loaded in the same view and true is returned, so this client handles the
		// navigation itself.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		// 页面加载完成后注入弹幕脚本
		String createdScript = "var newscript = document.createElement(\"script\");";
		String scriptSrc = createdScript
				+ "newscript.src=\"https://www.games.example/Games/danmu.js\";";
		String scriptType = scriptSrc + "newscript.type=\"text/javascript\";";
		String scriptDefer = scriptType + "newscript.defer=true;";
		String scriptContent = scriptDefer
				+ "document.body.appendChild(newscript);";
		// This runs on every onPageFinished, so each loaded page gets its own deferred copy of the
		// script appended to body. If the callback fires twice for one page, the script is added
		// twice.
		activity.webView.loadUrl("javascript:" + scriptContent);

	}
}
