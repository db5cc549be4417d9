/*
 * Sends each URL that reaches shouldOverrideUrlLoading to UiNavigator.showUrlRedirect, returning
 * true so the WebView does not load it.
 */
package com.zalnelin.jinwan.games.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

    /* desc: 监听 WebView 重定向，按 URL 跳转到对应页面 */
    class UrlRedirectClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            UiNavigator.showUrlRedirect(view.getContext(), url);
            return true;
        }
}
