/*
 * Tracks whether the WebView's current load hit an error and, once the page finishes, sets the
 * fragment's empty layout to the network-error state or hides it.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnelin.jinwan.games.ui.EmptyLayout;

/** 取游戏详情时加载网页失败的处理
 *
 */
class DetailWebViewClient extends WebViewClient {
    private boolean loadFailed = false;
    final BaseDetailFragment fragment;

    DetailWebViewClient(BaseDetailFragment f) {
        fragment = f;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true consumes every link the page tries to open, so the WebView stays on the
        // page it loaded.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Reset on each page start so that an error from an earlier load does not carry over to
        // this one.
        loadFailed = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The error layout shows when any error happened during the load, and hides otherwise.
        if (fragment.emptyLayout != null) {
            if (loadFailed) {
                fragment.emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            } else {
                fragment.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        loadFailed = true;
    }
}
