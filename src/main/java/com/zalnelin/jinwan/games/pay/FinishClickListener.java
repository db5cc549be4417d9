package com.zalnelin.jinwan.games.pay;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ResultAct activity;
	FinishClickListener(ResultAct resultact) {
		activity = resultact;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
