/*
 * Receives the reply to each single image upload started by PublishDynamicClickListener. Both
 * callbacks take no action, so an upload's outcome does not change the post flow or the wait
 * dialog.
 */
package com.zalnelin.jinwan.games.find;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ImageUploadResponseHandler extends JsonHttpResponseHandler {

	final PublishDynamicClickListener parent;

	ImageUploadResponseHandler(PublishDynamicClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	}

}
