/*
 * Reacts to taps in chat conversations. A tap on a message returns false, so it is not consumed
 * here, while a tap on a user's portrait opens FriendDetailActivity for that user.
 */
package com.zalnelin.jinwan.games.global;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelin.jinwan.games.user.FriendDetailActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

class ChatBehaviorListener implements RongIM.ConversationBehaviorListener {

	final AppContext appContext;

	ChatBehaviorListener(AppContext appContext) {
		this.appContext = appContext;
	}

	@Override
	public boolean onClickMessage(Context context, RongIMClient.Message message) {
		return false;
	}

	// 点击用户头像
	@Override
	public boolean onClickUserPortrait(Context context,
			RongIMClient.ConversationType conversationType, RongIMClient.UserInfo userInfo) {
		Intent intent = new Intent(context, FriendDetailActivity.class);
		Bundle bundle = new Bundle();
		// The "dis" extra is sent as an empty string, and "userid" carries the tapped user's id.
		bundle.putString("dis", "");
		bundle.putString("userid", userInfo.getUserId());
		intent.putExtras(bundle);
		context.startActivity(intent);
		// Returning true marks the portrait tap as handled.
		return true;
	}

}
