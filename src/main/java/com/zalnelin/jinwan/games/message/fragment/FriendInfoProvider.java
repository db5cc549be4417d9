/*
 * Resolves user info for the chat library by scanning the fragment's cached friendList for a
 * matching id. On a miss it loads the friend synchronously through the fragment and returns the
 * fragment's friendInfo.
 */
package com.zalnelin.jinwan.games.message.fragment;

import io.rong.imkit.RongIM.GetUserInfoProvider;
import io.rong.imlib.RongIMClient.UserInfo;

import java.util.Iterator;

class FriendInfoProvider implements GetUserInfoProvider{
	final  RongMessageFragment  fragment;
	FriendInfoProvider(RongMessageFragment paramFriendListFragment)
  	{
		fragment = paramFriendListFragment;
  	}
	
	
	@Override
	public UserInfo getUserInfo(String userId) {
		UserInfo info = null;
		Iterator<UserInfo> iterator = this.fragment.friendList.iterator();
		while (iterator.hasNext()) {
			info = iterator.next();
			if(info.getUserId().equals(userId))
			{
				return info;
			}
		}
		// userId must parse as an int, or parseInt throws NumberFormatException.
		this.fragment.loadFriendInfo(Integer.parseInt(userId));
		return this.fragment.friendInfo;
	}
}
