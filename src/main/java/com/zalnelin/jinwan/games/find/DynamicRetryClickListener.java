/*
 * Retry button of the post list's empty view: switches that view to its loading state, then asks
 * the activity to load the posts again.
 */
package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.ui.EmptyLayout;

class DynamicRetryClickListener implements View.OnClickListener{

	final DynamicAct activity;

	DynamicRetryClickListener(DynamicAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		activity.loadData();
	}

}
