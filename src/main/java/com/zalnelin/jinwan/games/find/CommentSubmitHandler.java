/*
 * Receives the reply to a comment post and reaches the detail activity through the listener that
 * sent the request.
 */
package com.zalnelin.jinwan.games.find;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Success tells the activity's handler to refresh; failure closes the wait dialog and shows a toast.
 */
class CommentSubmitHandler extends JsonHttpResponseHandler {
	final CommentSubmitListener listener;

	CommentSubmitHandler(CommentSubmitListener aThis) {
		super();
		listener = aThis;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// Success only sends an empty message with what 0 to the activity's handler. The wait
		// dialog stays open at this point.
		listener.activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		// The wait dialog is hidden before the toast, so the user is not left behind a spinner
		// after a failed post.
		listener.activity.hideWaitDialog();
		AppContext.showToast(R.string.tip_network_slow);
	}
}
