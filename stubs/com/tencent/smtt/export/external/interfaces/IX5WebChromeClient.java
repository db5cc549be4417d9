// Stand-in for the Tencent X5 web view (a renderer, not rebuilt).
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
