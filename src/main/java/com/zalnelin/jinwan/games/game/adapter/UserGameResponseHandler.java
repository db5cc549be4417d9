/*
 * Response callback for UserGameAdapter. A failed request shows the network error toast. A
 * successful one parses the JSON into a Result and calls OK() without using its value, so no
 * message appears, and parse exceptions end the callback silently.
 */
package com.zalnelin.jinwan.games.game.adapter;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class UserGameResponseHandler extends JsonHttpResponseHandler {

	final UserGameAdapter adapter;

	UserGameResponseHandler(final UserGameAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		AppContext.showToast(R.string.tip_login_error_for_network);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			Result res = Result.parse(response);
			res.OK();
		} catch (Exception e) {
		}
	}
}
