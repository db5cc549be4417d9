/*
 * OK-button handler of the delete-comment dialog. It sends a delete request with the logged-in
 * user's id and key, the post id, and the chosen comment's publish date to identify it. The dialog
 * is handed on so the reply handler can close it.
 */
package com.zalnelin.jinwan.games.find;

import android.content.DialogInterface;

import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.model.Comment;

class DeleteCommentConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	final CommentItemClickListener listener;
	private final Comment comment;

	DeleteCommentConfirmListener(CommentItemClickListener listener, Comment comment) {
		this.listener = listener;
		this.comment=comment;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserApi.deleteKkComment( listener.activity.loginUser.getUserid(),listener.activity.loginUser.getUserkey(),listener.activity.dynamicId,comment.getPubDate(),new DeleteCommentResponseHandler(this, dialog));

	}

}
