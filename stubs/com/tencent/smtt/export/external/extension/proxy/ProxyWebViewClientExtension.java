// Stand-in for the Tencent X5 web view (a renderer, not rebuilt): calls from the X5 core.
package com.tencent.smtt.export.external.extension.proxy;

import android.os.Bundle;

public class ProxyWebViewClientExtension {
    public Object onMiscCallBack(String method, Bundle args) {
        return null;
    }
}
