// Stand-in for the Tencent X5 web view (a renderer, not rebuilt): the X5 core's extension, which
// is never present here.
package com.tencent.smtt.export.external.extension.interfaces;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;

public interface IX5WebViewExtension {
    int getQQBrowserVersion();

    void setWebViewClientExtension(ProxyWebViewClientExtension extension);
}
