package com.zalnelin.jinwan.games.message.fragment;

import io.rong.imkit.RongIM.GetUserInfoProvider;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient.UserInfo;

/**
 * Always returns the one conversation's user info, whatever id is asked for.
 */
class ConversationUserInfoProvider implements GetUserInfoProvider{
	final  RongMessageFragment  fragment;
	private final UIConversation conversation;
	ConversationUserInfoProvider(RongMessageFragment paramFriendListFragment,UIConversation uiConversation)
  	{
		fragment = paramFriendListFragment;
		conversation = uiConversation;
  	}

	@Override
	public UserInfo getUserInfo(String arg0) {
		return conversation.getUserInfo();
	}
}
