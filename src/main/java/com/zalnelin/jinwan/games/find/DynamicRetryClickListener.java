package com.zalnelin.jinwan.games.find;

import android.view.View;

/**
 * Shows the loading state, then loads again.
 */
class DynamicRetryClickListener implements View.OnClickListener{

	final DynamicAct activity;

	DynamicRetryClickListener(DynamicAct dynamicact) {
		activity = dynamicact;
	}

	@Override
	public void onClick(View v) {
		activity.emptyLayout.setErrorType(2);
		activity.loadData();
	}

}
