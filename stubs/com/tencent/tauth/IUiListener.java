package com.tencent.tauth;

/** Stand-in for the QQ SDK's callback (a sign-in service not had here). */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
