/*
 * Routes the game list network reply back into GameListActivity. A success is handed to
 * startParseTask for background parsing, and a failure makes the activity read the same page from
 * the cache instead.
 */
package com.zalnelin.jinwan.games.game;

import com.zalnelin.jinwan.games.utils.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ListResponseHandler extends JsonHttpResponseHandler {
  final GameListActivity activity;

    ListResponseHandler(GameListActivity gameListActivity) {
        this.activity = gameListActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        this.activity.loadFromCache(this.activity.cacheKey());
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        LogUtils.log("GameListActivity", response.toString());
        if (this.activity.loadMode == 1) {
            // Only a refresh or first load runs the onRefreshStart hook.
            this.activity.onRefreshStart();
        }
        this.activity.startParseTask(response);
    }
}
