/*
 * Opens the profile of a comment's author when its view is tapped. It passes the author id as a
 * string, the author name and face image, plus two empty trailing arguments.
 */
package com.zalnelin.jinwan.games.find.adapter;

import android.view.View;

import com.zalnelin.jinwan.games.model.Comment;
import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 *  评论者
 */
class CommentAuthorClickListener implements View.OnClickListener {

	final CommentAdapter adapter;

	private final Comment comment;

	CommentAuthorClickListener(CommentAdapter adapter,
			Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		UiNavigator.openUserDetailInfo(v.getContext(), comment.getAuthorId()
				+ "", comment.getAuthor(), comment.getFace(3), "","");
	}

}
