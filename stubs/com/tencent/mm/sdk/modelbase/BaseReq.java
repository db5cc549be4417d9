package com.tencent.mm.sdk.modelbase;

/** Stand-in for a WeChat SDK request (a sign-in, share and pay service not had here). */
public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
