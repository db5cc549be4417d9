/*
 * Chains two requests. When the first call succeeds, it sends the login with the activity's
 * loginType, account and password and passes the reply to loginResponseHandler. A JSON failure
 * only hides the wait dialog.
 */
package com.zalnelin.jinwan.games.user;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.global.AppContext;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class LoginSubmitHandler extends JsonHttpResponseHandler {
    final LoginActivity activity;

    LoginSubmitHandler(LoginActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            UserApi.logIn(this.activity.loginType, this.activity.account, this.activity.password, this.activity.loginResponseHandler);
        } catch (Exception e) {
            // An exception while starting the login request shows the data-error toast.
            AppContext.showToast(R.string.dataerror);
        }
    }

    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
        this.activity.hideWaitDialog();
    }

    public void onFinish() {
    }
}
