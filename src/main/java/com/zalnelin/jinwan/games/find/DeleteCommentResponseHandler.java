/*
 * Handles the server reply to a comment delete. On success it shows a toast, lowers the activity's
 * comment count by one, shows the new count on the comment button, reloads the comments and closes
 * the confirm dialog. On failure it does nothing, so the dialog stays open.
 */
package com.zalnelin.jinwan.games.find;

import android.content.DialogInterface;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class DeleteCommentResponseHandler extends JsonHttpResponseHandler {
	final DeleteCommentConfirmListener parent;
	private final DialogInterface dialog;

	DeleteCommentResponseHandler(DeleteCommentConfirmListener parent, DialogInterface dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	AppContext.showToast(R.string.comment_delete_success);
	// The count is held as a string, so it is parsed, decremented and formatted back: "5" becomes
	// "4". A non-numeric count throws NumberFormatException here.
	parent.listener.activity.commentCount = String.valueOf(Integer.parseInt(parent.listener.activity.commentCount) - 1);
	parent.listener.activity.commentButton.setText(parent.listener.activity.commentCount);
	parent.listener.activity.loadData();
	dialog.dismiss();

	}
}
