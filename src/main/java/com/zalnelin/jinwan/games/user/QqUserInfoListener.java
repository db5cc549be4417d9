/*
 * Receives the QQ user-info reply for the outer login listener, copies three fields into the
 * activity, then continues with loginWithQq; error and cancel do nothing.
 */
package com.zalnelin.jinwan.games.user;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqUserInfoListener implements IUiListener {
    final LoginActivity.QqLoginListener holder;

    QqUserInfoListener(LoginActivity.QqLoginListener qqLoginListener) {
        this.holder = qqLoginListener;
    }

    public void onError(UiError error) {
    }

    public void onComplete(Object response) {
        // The cast requires a JSONObject; optString does not throw on missing keys, so loginWithQq
        // is still reached.
        JSONObject jsonObject = (JSONObject) response;
        this.holder.activity.channelCode = jsonObject.optString("nickname");
        this.holder.activity.qqPhone = jsonObject.optString("figureurl_qq_2");
        this.holder.activity.thirdPartyId = jsonObject.optString("gender");
        this.holder.loginWithQq();
    }

    public void onCancel() {
    }
}
