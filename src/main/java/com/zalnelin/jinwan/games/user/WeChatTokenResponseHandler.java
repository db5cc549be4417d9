/*
 * First step of WeChat login. It reads openid and access_token from the token reply into qqOpenId
 * and qqAccessToken, then requests the WeChat user info with both as query parameters;
 * userInfoHandler receives that reply. A text failure hides the wait dialog and shows the
 * askwxfail toast.
 */
package com.zalnelin.jinwan.games.user;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.ApiClient;
import com.zalnelin.jinwan.games.global.AppContext;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class WeChatTokenResponseHandler extends JsonHttpResponseHandler {
    final LoginActivity activity;

    WeChatTokenResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            this.activity.qqOpenId = response.optString("openid");
            this.activity.qqAccessToken = response.optString("access_token");
            // The stored id and token are reused by the next handler, which takes qqOpenId as the
            // account.
            ApiClient.getUrl("https://api.weixin.qq.com/sns/userinfo?access_token=" + this.activity.qqAccessToken + "&openid=" + this.activity.qqOpenId + "", this.activity.userInfoHandler);
        } catch (Exception e2) {
        }
    }

    /**
     * A JSON failure does nothing, unlike the text failure below.
     */
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
        this.activity.hideWaitDialog();
        AppContext.showToast(R.string.askwxfail);
    }

    public void onFinish() {
    }
}
