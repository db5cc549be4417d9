package com.tencent.mm.sdk.modelbase;

/** Stand-in for a WeChat SDK response (a sign-in, share and pay service not had here). */
public abstract class BaseResp {
    /** Result codes. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;

    public abstract int getType();
}
