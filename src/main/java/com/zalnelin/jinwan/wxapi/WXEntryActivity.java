/*
 * Receives WeChat SDK callbacks for share and login requests. onCreate hands the launching intent
 * to the shared wxApi, which dispatches to onResp. Share results show a toast, auth results pass
 * the code to LoginActivity, and the activity finishes in both of these cases.
 */
package com.zalnelin.jinwan.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.user.LoginActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信分享及登录回调Activity
 * 
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppContext.wxApi.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp baseResp) {

		// Share responses with any other error code show no toast but still finish the activity.
		if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				AppContext.showToast("分享取消！");
				break;
			case BaseResp.ErrCode.ERR_OK:
				AppContext.showToast("分享成功！");
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				AppContext.showToast("分享被拒绝！");
				break;
			default:
			}

			finish();
		} else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {

			// The auth code is passed to the login screen through its static instance, when it
			// is still there.
			String code = ((SendAuth.Resp) baseResp).code;
			if (LoginActivity.instance != null) {
				LoginActivity.instance.requestWeixinToken(code);
			}
			finish();
		}

	}

}
