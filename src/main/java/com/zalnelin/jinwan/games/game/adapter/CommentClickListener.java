/*
 * Opens the user detail screen for the author of one comment when its view is clicked.
 * GameCommentAdapter builds a new listener on each row bind, so each listener holds the comment it
 * was created with.
 */
package com.zalnelin.jinwan.games.game.adapter;

import android.view.View;

import com.zalnelin.jinwan.games.model.GameComment;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class CommentClickListener implements android.view.View.OnClickListener {

	final GameCommentAdapter adapter;
	private final GameComment comment;

	public CommentClickListener(GameCommentAdapter adapter,
			GameComment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {

		UiNavigator.openUserDetailInfo(v.getContext(), comment.getUserId()
				+ "", comment.getNickName(), comment.getPic(0), "", "");

	}

}
