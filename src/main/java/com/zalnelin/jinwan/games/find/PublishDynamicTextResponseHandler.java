/*
 * Handles the reply to a text-only post. Success sends what 1 to the activity's handler before
 * hiding the wait dialog, and failure only hides the dialog.
 */
package com.zalnelin.jinwan.games.find;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class PublishDynamicTextResponseHandler extends JsonHttpResponseHandler{

	final PublishDynamicClickListener parent;

	PublishDynamicTextResponseHandler(PublishDynamicClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		parent.activity.hideWaitDialog();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		parent.activity.handler.sendEmptyMessage(1);
		parent.activity.hideWaitDialog();
	}

}
