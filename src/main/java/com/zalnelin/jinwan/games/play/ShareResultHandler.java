/*
 * Waits for the screenshot upload to finish, then hands the stored name to the activity's
 * uploadHandler, which calls uploadImage to record it. A failed upload only reaches the
 * superclass, so no record is made.
 */
package com.zalnelin.jinwan.games.play;

import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ShareResultHandler extends JsonHttpResponseHandler {
	final PlayActivity activity;
	/**
	 * When created by captureScreen, this holds the capture timestamp string.
	 */
	private final String shotName;

	ShareResultHandler(PlayActivity act, String shot_name) {
		activity = act;
		shotName = shot_name;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String res,
			Throwable throwable) {
		super.onFailure(statusCode, headers, res, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Message msg = Message.obtain();
		msg.obj = shotName;
		activity.uploadHandler.sendMessage(msg);
		super.onSuccess(statusCode, headers, response);
	}
}
