/*
 * Callback for the request sent from a GameAdapter row click. A failed request shows the network
 * error toast. A successful one only parses the JSON into a Result and calls OK() without using
 * its value, so nothing is shown, and any parse exception ends the callback without a message.
 */
package com.zalnelin.jinwan.games.game.adapter;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class GameAdapterResponseHandler extends JsonHttpResponseHandler {

	final GameAdapter adapter;

	GameAdapterResponseHandler(final GameAdapter adapter) {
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
