package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * The publish button of this list opens the page that publishes a post.
 */
class DynamicPublishClickListener implements View.OnClickListener{

	final DynamicAct activity;

	DynamicPublishClickListener(DynamicAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UiNavigator.openAddDynamic(activity);
	}

}
