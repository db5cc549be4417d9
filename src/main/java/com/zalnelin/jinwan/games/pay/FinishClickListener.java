/*
 * Click listener that closes the given ResultAct screen by calling finish on every click.
 */
package com.zalnelin.jinwan.games.pay;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ResultAct activity;
	FinishClickListener(ResultAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
