/*
 * Handles the login reply. Every successful HTTP reply first rebuilds the cookie property from the
 * shared client's cookie store and reapplies it as the cookie header, then parses a Result. On
 * success it sets the re-login flag by comparing with the stored login, builds a User from the
 * first data object plus the activity's account, password and login type, saves it and calls
 * connectRongIM. A failed result clears stored login info and shows the server message.
 */
package com.zalnelin.jinwan.games.user;

import android.annotation.SuppressLint;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.ApiClient;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.utils.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

class LoginResponseHandler extends JsonHttpResponseHandler {
    final LoginActivity activity;

    LoginResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"NewApi"})
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            CookieStore mCookies = (CookieStore) ApiClient.getClient().getHttpContext().getAttribute("http.cookie-store");
            if (mCookies != null) {
                String tmpcookies = "";
                for (Cookie c : mCookies.getCookies()) {
                    // For cookies a=1 and b=2 the string becomes a=1;b=2; with a trailing
                    // semicolon.
                    tmpcookies = tmpcookies + c.getName() + "=" + c.getValue() + ";";
                }
                AppContext.instance().setProperty("cookie", tmpcookies);
                ApiClient.setCookieHeader(ApiClient.getCookie(AppContext.instance()));
            }
            Result res = Result.parse(response);
            if (res.OK()) {
                User loginUser = AppContext.instance().getLoginInfo();
                if (loginUser != null) {
                    // enabled is false only when a stored login has the same account and a saved
                    // password. For example, stored account bob with a pwd plus a new login as bob
                    // gives false; a different account or a null pwd gives true.
                    if (!this.activity.account.equals(loginUser.getAccount()) || loginUser.getPwd() == null) {
                        this.activity.enabled = true;
                    } else {
                        this.activity.enabled = false;
                    }
                } else {
                    this.activity.enabled = true;
                }
                // getJSONObject(0) throws if the data array is empty, which lands in the catch and
                // shows the data-error toast.
                JSONObject jsonObject = res.getObjData().getJSONObject(0);
                LogUtils.log(LoginActivity.TAG, "return login data" + jsonObject.toString());
                User user = User.parse(res.getObjData().getJSONObject(0));
                user.setAccount(this.activity.account);
                user.setPwd(this.activity.password);
                user.setPlatformType(this.activity.loginType);
                user.setReLogin(this.activity.enabled);
                AppContext.instance().saveLoginInfo(user);
                this.activity.connectRongIM();
                // Returns without hiding the wait dialog; the connect callback hides it once the
                // connection succeeds or fails.
                return;
            }
            AppContext.instance().cleanLoginInfo();
            this.activity.hideWaitDialog();
            AppContext.showToast(res.getMsg());
        } catch (Exception e) {
            this.activity.hideWaitDialog();
            e.printStackTrace();
            AppContext.showToast(R.string.dataerror);
        }
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
        this.activity.hideWaitDialog();
        AppContext.showToast(R.string.tip_login_error_for_network);
    }

    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
        this.activity.hideWaitDialog();
    }

    /**
     * Unlike the reset handler, onFinish does not hide the dialog, so it stays shown while
     * connectRongIM runs.
     */
    public void onFinish() {
    }
}
