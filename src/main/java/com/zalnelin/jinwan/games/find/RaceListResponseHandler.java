/*
 * Receives the reply to a race list request. A failure logs the status and reports a load error to
 * the activity under its cache key. A success logs the body, calls onLoadStarted only when
 * loadMode is 1, and then hands the JSON to the activity's parse task.
 */
package com.zalnelin.jinwan.games.find;

import com.zalnelin.jinwan.games.utils.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class RaceListResponseHandler extends JsonHttpResponseHandler {
	final FindRaceListActivity activity;

	RaceListResponseHandler(FindRaceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		LogUtils.log(FindRaceListActivity.TAG, "onFailure" + statusCode);
		activity.onLoadError(activity.cacheKey());
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.log(FindRaceListActivity.TAG, "onSuccess  " + response.toString());
		if (activity.loadMode ==1)
			activity.onLoadStarted();
		activity.startParseTask(response);
	}

}
