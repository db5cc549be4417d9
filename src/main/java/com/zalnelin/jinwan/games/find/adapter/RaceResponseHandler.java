/*
 * Receives the reply to a request made for RaceAdapter, which holds one instance. A network
 * failure shows a toast, and a success is parsed into a Result whose OK() is called.
 */
package com.zalnelin.jinwan.games.find.adapter;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class RaceResponseHandler extends JsonHttpResponseHandler {

    final RaceAdapter adapter;

    RaceResponseHandler(RaceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        AppContext.showToast(R.string.tip_login_error_for_network);

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        // Exceptions from parse or OK() are dropped, so a bad reply passes silently.
        try {
            Result rs = Result.parse(response);
            rs.OK();
        } catch (Exception e) {
        }
    }
}
