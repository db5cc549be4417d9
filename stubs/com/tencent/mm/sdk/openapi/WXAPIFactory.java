package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's factory. WeChat is a sign-in, share and pay service that cannot
 * be had here: the handle it gives behaves as if WeChat were not installed, so every request is
 * refused (sendReq gives false). A pay callback handed to handleIntent is answered unpaid
 * (ERR_USER_CANCEL) unless a test sets payAnswer.
 */
public final class WXAPIFactory {
    /** The answer to a pay callback; only tests change it. */
    public static int payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return false;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Only pay callbacks reach the handler here; WeChat's handle also passes on
                // sign-in and share answers.
                if (intent.getIntExtra("_wxapi_command_type", 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                BaseResp resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return ConstantsAPI.COMMAND_PAY_BY_WX;
                    }
                };
                resp.errCode = payAnswer;
                handler.onResp(resp);
                return true;
            }

            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
