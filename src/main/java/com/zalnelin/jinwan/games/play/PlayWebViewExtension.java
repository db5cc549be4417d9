/*
 * WebView client extension that answers every miscellaneous callback with null, whatever method
 * name and arguments arrive, and overrides nothing else.
 */
package com.zalnelin.jinwan.games.play;

import android.os.Bundle;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;

/**
 * WebView 客户端扩展
 *
 */
class PlayWebViewExtension extends ProxyWebViewClientExtension {
    final PlayActivity activity;
    PlayWebViewExtension(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object onMiscCallBack(String method, Bundle args) {
        return null;
    }
}
