/*
 * Chrome callbacks for the game page. Titles are only logged. A full-screen custom view request is
 * answered at once as hidden when the activity already has an overlayView; otherwise no action is
 * taken.
 */
package com.zalnelin.jinwan.games.play;

import android.util.Log;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class PlayWebChromeClient extends WebChromeClient {
	final PlayActivity activity;

	PlayWebChromeClient(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		Log.d(PlayActivity.TAG, "title: " + title);
	}

	@Override
	public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
		if (activity.overlayView != null) {
			callback.onCustomViewHidden();
		}
	}

	@Override
	public void onHideCustomView() {
		if (activity.overlayView == null) {
			return;
		}
	}
}
