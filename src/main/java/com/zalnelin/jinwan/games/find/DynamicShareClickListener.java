/*
 * Opens the user detail page with the activity's stored user id, name and picture, passing empty
 * strings for the last two arguments.
 */
package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

 class DynamicShareClickListener implements View.OnClickListener{

	final DynamicDetailAct activity;

	DynamicShareClickListener(DynamicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UiNavigator.openUserDetailInfo(activity, activity.userId, activity.userName, activity.userPic, "",
				"");
	}

}
