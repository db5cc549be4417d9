/*
 * Reports the outcome of the request sent from a search row. A failed request shows the network
 * error toast. An OK Result shows the add-game success text, any other Result shows its own
 * message, and a parse exception shows the data error text, so each outcome ends in one toast.
 */
package com.zalnelin.jinwan.games.game.adapter;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class SearchResponseHandler extends JsonHttpResponseHandler {

	final GameSearchAdapter adapter;

	SearchResponseHandler(final GameSearchAdapter adapter) {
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
			if (res.OK()) {
				AppContext.showToast(R.string.addgamesuccess);
			} else {
				AppContext.showToast(res.getMsg());
			}
		} catch (Exception e) {
			AppContext.showToast(R.string.dataerror);
		}
	}
}
