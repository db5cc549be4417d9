/*
 * Handles the Weibo user-info reply. It reads an id with getString, copies screen_name,
 * profile_image_url, gender and description into the activity and builds the account and password
 * from the id. It then shows the login wait dialog and sends a registration request that includes
 * weiboPhone, with the reply going to thirdPartyResponseHandler.
 */
package com.zalnelin.jinwan.games.user;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.global.AppContext;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class WeiboUserInfoResponseHandler extends JsonHttpResponseHandler {
    final LoginActivity activity;

    WeiboUserInfoResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // getString throws when the key is absent, unlike optString below, so a reply without
            // an id goes straight to the catch.
            String openId = response.getString("");
            this.activity.channelCode = response.optString("screen_name");
            this.activity.qqPhone = response.optString("profile_image_url");
            this.activity.thirdPartyId = response.optString("gender");
            this.activity.thirdPartyName = response.optString("description");
            this.activity.account = openId;
            // As in the WeChat flow, the password is the id's last six characters; an id such as
            // 1234567890 gives 567890.
            this.activity.password = openId.substring(openId.length() - 6);
            this.activity.loginType = "";
            this.activity.showWaitDialog(R.string.progress_login);
            UserApi.register(this.activity.loginType, openId, this.activity.account, this.activity.password, this.activity.channelCode, this.activity.weiboPhone, this.activity.qqPhone, this.activity.thirdPartyName, "".equals(this.activity.thirdPartyId) ? "" : "", this.activity.thirdPartyResponseHandler);
        } catch (Exception e) {
            // Any exception, including a missing id or one shorter than six characters, hides the
            // wait dialog and shows the data-error toast.
            this.activity.hideWaitDialog();
            AppContext.showToast(R.string.dataerror);
        }
    }

    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
        this.activity.hideWaitDialog();
    }

    /**
     * Unlike the WeChat handler, a text failure shows no toast and only hides the dialog.
     */
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
        this.activity.hideWaitDialog();
    }

    public void onFinish() {
    }
}
