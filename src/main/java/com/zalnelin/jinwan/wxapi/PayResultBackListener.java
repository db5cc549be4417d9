/*
 * Closes WXPayEntryActivity when its back button is clicked; the activity attaches this listener
 * in bindViews.
 */
package com.zalnelin.jinwan.wxapi;

import android.view.View;

/**
 * 返回按钮监听
 * 
 */
class PayResultBackListener implements View.OnClickListener {
	final WXPayEntryActivity activity;

	PayResultBackListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
