/*
 * Finishes login after the instant-messaging connect attempt. On success it opens MainActivity,
 * hides the wait dialog and finishes the login screen so Back does not return to it. On error it
 * hides the dialog and keeps the login screen open.
 */
package com.zalnelin.jinwan.games.user;

import android.content.Intent;

import com.zalnelin.jinwan.MainActivity;
import com.zalnelin.jinwan.games.global.AppContext;

import io.rong.imlib.RongIMClient;

class LoginConnectCallback implements RongIMClient.ConnectCallback {
    final LoginActivity activity;

    LoginConnectCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(String userId) {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.hideWaitDialog();
        this.activity.finish();
    }

    public void onError(RongIMClient.ConnectCallback.ErrorCode errorCode) {
        AppContext.showToast("");
        this.activity.hideWaitDialog();
    }
}
