/*
 * Handles the reply to a registration request. On success it first records the HTTP client's
 * cookies in the app by setting a cookie property and the cookie header, then parses the result.
 * An OK result shows a toast and finishes the activity with a result; otherwise login info is
 * cleared and the server message is shown. Failures and the finish callback hide the wait dialog,
 * and a plain-text failure also shows a network error toast.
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

class RegisterResponseHandler extends JsonHttpResponseHandler {
	final RegisterActivity activity;

	 RegisterResponseHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		activity.hideWaitDialog();
		AppContext.showToast(R.string.tip_login_error_for_network);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		activity.hideWaitDialog();
	}

	@Override
	public void onFinish() {
		// The client calls this after success or failure, so the wait dialog is hidden here even
		// when another callback already hid it.
		activity.hideWaitDialog();

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			// The cookie store is read from the HTTP context under "http.cookie-store". When none
			// is attached it is null and the whole cookie step is skipped.
			CookieStore cookiestore = (CookieStore) ApiClient.getClient()
					.getHttpContext().getAttribute("http.cookie-store");
			if (cookiestore != null) {
				String s = "";
				for (Cookie cookie1 : cookiestore.getCookies()) {
					// only cookie names are logged, values are session secrets
					LogUtils.log(RegisterActivity.TAG, "cookie:"
							+ cookie1.getName());
					// s gathers the names with a semicolon after each one, so cookies a and b give
					// "a;b;".
					s = s + cookie1.getName() + ";";
				}
				LogUtils.log(RegisterActivity.TAG, "cookies:" + s);
				AppContext.instance().setProperty("cookie", "ok");
				ApiClient.setCookieHeader(ApiClient.getCookie(AppContext
						.instance()));
			}
			Result baseresult = Result.parse(response);
			if (baseresult.OK()) {
				AppContext.showToast("注册成功!");
				activity.finishWithResult();
			} else {
				AppContext.instance().cleanLoginInfo();
				activity.hideWaitDialog();
				AppContext.showToast(baseresult.getMsg());
			}
		} catch (Exception exception) {
			activity.hideWaitDialog();
			AppContext.showToast(R.string.dataerror);
		}

	}
}
