/*
 * Item click listener that opens the dynamic list for the user-detail activity's userId through
 * UiNavigator. The clicked position and item are not used.
 */
package com.zalnelin.jinwan.games.user;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelin.jinwan.games.utils.UiNavigator;

class UserItemClickListener implements
		AdapterView.OnItemClickListener {
	final UserDetailActivity activity;

	 UserItemClickListener(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		UiNavigator.openDynamicList(activity, activity.userId);
	}
}
