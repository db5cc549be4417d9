/*
 * Finishes the given DynamicDetailAct when the bound view is clicked, closing that screen.
 */
package com.zalnelin.jinwan.games.find;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final DynamicDetailAct activity;

	FinishClickListener(DynamicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
