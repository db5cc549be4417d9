package com.tencent.connect.auth;

import android.content.Context;

/** Stand-in for the QQ SDK's auth handle (a sign-in service not had here); it holds the app id. */
public class QQAuth {
    private final QQToken token;

    private QQAuth(String appId) {
        token = new QQToken(appId);
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
