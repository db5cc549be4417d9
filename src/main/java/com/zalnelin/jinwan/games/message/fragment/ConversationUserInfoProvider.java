package com.zalnelin.jinwan.games.message.fragment;

import io.rong.imkit.RongIM.GetUserInfoProvider;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient.UserInfo;

/**
 * Returns the one conversation's user info for its own id; other ids are not known here.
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
	public UserInfo getUserInfo(String userId) {
		return conversation.getTargetId().equals(userId) ? conversation.getUserInfo() : null;
	}
}
