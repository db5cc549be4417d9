/*
 * Turns the friend picker's selection into a chat, then finishes the picker. Exactly one selected
 * user opens a private chat with that user. Any other count opens a discussion whose name joins
 * the members' nicknames with commas.
 */
package com.zalnelin.jinwan.games.message;

import android.annotation.SuppressLint;
import android.view.View;

import com.zalnelin.jinwan.games.model.User;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ConfirmSelectListener implements View.OnClickListener {
	final FriendListAct activity;

	ConfirmSelectListener(FriendListAct activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		List<User> selected = new ArrayList<User>();
		for (Map.Entry<String, User> entry : this.activity.selectedUsers.entrySet()) {
			selected.add(entry.getValue());
		}

		if (selected.size() != 1) {
			List<String> userIds = new ArrayList<String>();
			String name = "";
			for (User u : selected) {
				userIds.add(u.getUserid());
				name += u.getNickname() + ",";
			}
			// Drops the trailing comma, so nicknames A and B give "A,B," and then "A,B".
			name = name.substring(0, name.length() - 1);
			RongIM.getInstance().createDiscussionChat(activity, userIds, name);
		} else {
			User user = selected.get(0);
			// Registers a provider that answers profile lookups for this one user, and does so
			// before the private chat opens.
			RongIM.setGetUserInfoProvider(new ContactInfoProvider(this, user), true);
			RongIM.getInstance().startPrivateChat(activity, user.getUserid(), user.getNickname());
		}

		activity.finish();
	}
}
