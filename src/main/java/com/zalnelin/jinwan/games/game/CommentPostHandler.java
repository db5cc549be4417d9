package com.zalnelin.jinwan.games.game;

import android.util.Log;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * On success, message 0 to the activity's uiHandler starts the post-comment reset; on failure the
 * wait dialog closes and a toast is shown.
 */
class CommentPostHandler extends JsonHttpResponseHandler {
  final CommentSubmitListener listener;

    CommentPostHandler(CommentSubmitListener l) {
        this.listener = l;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        this.listener.activity.hideWaitDialog();
        AppContext.showToast(R.string.tip_network_slow);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.i("--->", "--addcomment---response------" + response);
        this.listener.activity.uiHandler.sendEmptyMessage(0);
    }
}
