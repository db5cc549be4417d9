/*
 * Only failure is handled here: whatever the status code or throwable, the same network-error tip
 * is toasted through AppContext.
 */
package com.zalnelin.jinwan.games.game.adapter;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;

import org.apache.http.Header;

/**
 * Response handler for UserNearGameAdapter; a network failure shows a toast.
 */
class NearGameResponseHandler extends JsonHttpResponseHandler {

	final UserNearGameAdapter adapter;

	NearGameResponseHandler(UserNearGameAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		AppContext.showToast(R.string.tip_login_error_for_network);
	}
}
