package com.zalnelin.jinwan.games.game;

import com.zalnelin.jinwan.games.utils.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Network callbacks for GameListActivity; any failure falls back to the cache of the same page.
 */
class ListResponseHandler extends JsonHttpResponseHandler {
  final GameListActivity activity;

    ListResponseHandler(GameListActivity gameListActivity) {
        this.activity = gameListActivity;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
        this.activity.loadFromCache(this.activity.cacheKey());
    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, JSONObject response) {
        LogUtils.log("GameListActivity", response.toString());
        // The refresh hook runs only for full reloads, before parsing starts.
        if (this.activity.loadMode == 1) {
            this.activity.onRefreshStart();
        }
        this.activity.startParseTask(response);
    }
}
