/*
 * Activity that shows the page whose address comes in the "url" intent extra, in a WebView with
 * JavaScript and zoom turned on. Link taps stay in the same view, and the back key steps back
 * through the page history before leaving the activity.
 */
package com.zalnelin.jinwan.games.global;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseActivity;

public class WebViewAct extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webview;
	}

	@Override
	protected boolean isBackEnabled() {
		return true;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.actionbar_title_detail);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		String url = getIntent().getStringExtra("url");
		WebView view = (WebView) findViewById(R.id.Toweb);
		view.loadUrl(url);
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setSupportZoom(true);
		view.getSettings().setBuiltInZoomControls(true);
		view.setWebViewClient(new InWebViewClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		WebView view = (WebView) findViewById(R.id.Toweb);
		// Back is consumed only when the view has history to return to. Other keys, and back on
		// the first page, go to the default handling, whose result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK && view.canGoBack()) {
			view.goBack();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
