package com.zalnelin.jinwan.games.user;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Answers the profile user's id with their info; other ids are not known here.
 */
class UserInfoProvider implements RongIM.GetUserInfoProvider {

	final UserDetailActivity activity;

	
	 UserInfoProvider(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public RongIMClient.UserInfo getUserInfo(String userId) {
		RongIMClient.UserInfo info = new RongIMClient.UserInfo(activity.userId + "",
				activity.nickname, activity.avatarUrl);
		return (activity.userId + "").equals(userId) ? info : null;
	}

}
