/*
 * Handles the JSON reply to the password-reset request. Every successful HTTP reply first copies
 * the shared client's cookie store into the cookie property and the client's cookie header, then
 * parses the body as a Result. A good result toasts success and hands control back through
 * returnResult. A rejected one clears stored login info, hides the wait dialog and shows the
 * server message.
 */
package com.zalnelin.jinwan.games.user;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.ApiClient;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.utils.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

class ForgetPassResponseHandler extends JsonHttpResponseHandler {
    final ForgetPassActivity activity;

    ForgetPassResponseHandler(ForgetPassActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // Cookies come from the shared client's HTTP context; with no store attached, the
            // cookie step is skipped and parsing still runs.
            CookieStore mCookies = (CookieStore) ApiClient.getClient().getHttpContext().getAttribute("http.cookie-store");
            if (mCookies != null) {
                String tmpcookies = "";
                for (Cookie c : mCookies.getCookies()) {
                    LogUtils.log(ForgetPassActivity.TAG, "cookie:" + c.getName());
                    // For cookies a=1 and b=2 this builds a=1;b=2; with a trailing semicolon.
                    tmpcookies = tmpcookies + c.getName() + "=" + c.getValue() + ";";
                }
                AppContext.instance().setProperty("cookie", tmpcookies);
                ApiClient.setCookieHeader(ApiClient.getCookie(AppContext.instance()));
            }
            Result res = Result.parse(response);
            if (res.OK()) {
                AppContext.showToast("密码找回成功！");
                this.activity.returnResult();
                return;
            }
            AppContext.instance().cleanLoginInfo();
            this.activity.hideWaitDialog();
            AppContext.showToast(res.getMsg());
        } catch (Exception e) {
            // Any exception from the cookie step or from parsing lands here and shows the generic
            // data-error toast.
            this.activity.hideWaitDialog();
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
     * Hides the dialog after every request, including the success path, which calls returnResult
     * without hiding it.
     */
    public void onFinish() {
        this.activity.hideWaitDialog();
    }
}
