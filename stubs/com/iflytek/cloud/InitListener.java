// Stand-in for the iFlytek speech service (not rebuilt): hears that the engine is ready.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
