/*
 * Confirm-button handler for removing a friend: it sends a removal request for the profile being
 * viewed, signed with the logged-in user's id and key.
 */
package com.zalnelin.jinwan.games.user;

import android.content.DialogInterface;

import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;

class DeleteFriendListener implements
		DialogInterface.OnClickListener {
	final UserDetailActivity activity;

	 DeleteFriendListener(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		User loginUser = AppContext
				.instance().getLoginInfo();
		// The reply handler gets this listener so it can reach the activity's add-friend button
		// and friend flag.
		UserApi.removeFriend(
				loginUser.getUserid(), loginUser.getUserkey(),
				activity.userId, new DeleteFriendResponseHandler(
						this));
	}
}
