package com.zalnelin.jinwan.games.find;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the loaded dynamics and sets the list footer state.
 */
class DynamicListHandler extends Handler {

	final DynamicAct activity;

	DynamicListHandler(DynamicAct dynamicact) {
		activity = dynamicact;
	}

	@Override
	public void handleMessage(Message msg) {
        activity.adapter.clear();
        activity.adapter.addData(activity.dynamicList);
		activity.emptyLayout.setErrorType(4);
        // Pages hold 10 items; fewer than 10 * pageIndex means the last page was reached.
        if (activity.dynamicList.size() == 0)
			activity.emptyLayout.setErrorType(3);
        else
        if (activity.dynamicList.size() < 10 * activity.pageIndex)
            activity.adapter.setState(2);
        else
        	activity.adapter.setState(1);
        activity.listView.onRefreshComplete();
		super.handleMessage(msg);
	}

}
