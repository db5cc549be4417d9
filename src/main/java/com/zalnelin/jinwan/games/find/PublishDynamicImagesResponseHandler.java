/*
 * Handles the reply to a post with images. Success empties the shared image selection, sends what
 * 1 to the activity's handler and hides the wait dialog. Failure only hides the dialog and keeps
 * the selection.
 */
package com.zalnelin.jinwan.games.find;

import com.zalnelin.jinwan.games.image.util.ImageSelector;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class PublishDynamicImagesResponseHandler extends JsonHttpResponseHandler {

	final PublishDynamicClickListener parent;

	PublishDynamicImagesResponseHandler(PublishDynamicClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		parent.activity.hideWaitDialog();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ImageSelector.selectedImages.clear();
		parent.activity.handler.sendEmptyMessage(1);
		parent.activity.hideWaitDialog();
	}

}
