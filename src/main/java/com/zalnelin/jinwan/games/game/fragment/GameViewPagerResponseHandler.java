/*
 * Handles a JSON reply for a GameViewPagerFragment. A failure shows a network-error toast. A
 * success parses the body into a Result and calls its OK method, and any exception from either
 * call is discarded.
 */
package com.zalnelin.jinwan.games.game.fragment;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class GameViewPagerResponseHandler extends JsonHttpResponseHandler {

    final GameViewPagerFragment fragment;

    GameViewPagerResponseHandler(GameViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String
            responseString, Throwable throwable) {
        AppContext.showToast(R.string.tip_login_error_for_network);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject
            response) {
        try {
            Result res = Result.parse(response);
            // If parse throws, OK is skipped and the empty catch ends the callback without any
            // message to the user.
            res.OK();
        } catch (Exception e) {
        }
    }
}
