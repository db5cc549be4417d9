package com.zalnelin.jinwan.games.user;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Answers every id with the profile user's info, whatever id is asked for.
 */
class UserInfoProvider implements RongIM.GetUserInfoProvider {

	final UserDetailActivity activity;

	
	 UserInfoProvider(UserDetailActivity userdetailactivity) {
		this.activity = userdetailactivity;
	}

	@Override
	public RongIMClient.UserInfo getUserInfo(String s) {
		RongIMClient.UserInfo info = new RongIMClient.UserInfo(activity.userId + "",
				activity.nickname, activity.avatarUrl);
		return info;
	}

}
