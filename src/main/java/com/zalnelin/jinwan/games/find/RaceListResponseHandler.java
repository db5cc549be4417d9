package com.zalnelin.jinwan.games.find;

import com.zalnelin.jinwan.games.utils.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles a race page reply; a failure hands the cache key to onLoadError.
 */
class RaceListResponseHandler extends JsonHttpResponseHandler {
	final FindRaceListActivity activity;

	RaceListResponseHandler(FindRaceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int i, Header[] aheader, String s, Throwable throwable) {
		LogUtils.log(FindRaceListActivity.TAG, (new StringBuilder("onFailure")).append(i).toString());
		activity.onLoadError(activity.cacheKey());
	}

	@Override
	public void onSuccess(int i, Header[] aheader, JSONObject response) {
		LogUtils.log(FindRaceListActivity.TAG, (new StringBuilder("onSuccess  ")).append(response.toString()).toString());
		// Only a load in mode 1 calls onLoadStarted.
		if (activity.loadMode ==1)
			activity.onLoadStarted();
		activity.startParseTask(response);
	}

}
