/*
 * Second step of WeChat login. It copies nickname and headimgurl from the user-info reply into the
 * activity and takes the openid from the token step as both the account and the source of the
 * password. It then shows the login wait dialog and sends a registration request, whose reply goes
 * to thirdPartyResponseHandler.
 */
package com.zalnelin.jinwan.games.user;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.global.AppContext;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class WeChatUserInfoResponseHandler extends JsonHttpResponseHandler {
    final LoginActivity activity;

    WeChatUserInfoResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            this.activity.channelCode = response.optString("nickname");
            this.activity.qqPhone = response.optString("headimgurl");
            this.activity.thirdPartyId = response.optString("");
            this.activity.account = this.activity.qqOpenId;
            // The password is the openid's last six characters: a 28-character openid gives
            // substring(22), characters 22 to 27. An id shorter than six throws, and the catch
            // hides the dialog.
            this.activity.password = this.activity.qqOpenId.substring(this.activity.qqOpenId.length() - 6);
            this.activity.loginType = "";
            this.activity.showWaitDialog(R.string.progress_login);
            UserApi.register(this.activity.loginType, this.activity.qqOpenId, this.activity.account, this.activity.password, this.activity.channelCode, "", this.activity.qqPhone, "", "".equals(this.activity.thirdPartyId) ? "" : "", this.activity.thirdPartyResponseHandler);
        } catch (Exception e) {
            this.activity.hideWaitDialog();
        }
    }

    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
        this.activity.hideWaitDialog();
    }

    /**
     * A text failure also shows askwxfail, while a JSON failure only hides the dialog.
     */
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
        this.activity.hideWaitDialog();
        AppContext.showToast(R.string.askwxfail);
    }

    public void onFinish() {
    }
}
