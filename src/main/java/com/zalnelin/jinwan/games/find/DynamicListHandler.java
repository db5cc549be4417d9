/*
 * Main-thread handler that redraws the post list from the activity's dynamicList on any message.
 * It refills the adapter and hides the empty view, then picks either the no-data view or the
 * adapter's no-more or load-more state. Finally it ends the pull-to-refresh animation.
 */
package com.zalnelin.jinwan.games.find;

import android.os.Handler;
import android.os.Message;

import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.ui.EmptyLayout;

class DynamicListHandler extends Handler {

	final DynamicAct activity;

	DynamicListHandler(DynamicAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
        activity.adapter.clear();
        activity.adapter.addData(activity.dynamicList);
		// The empty view is hidden first and shown again only when the list is empty. For example,
		// with pageIndex 2, 20 items keep load-more while 15 items set no-more.
		activity.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Pages hold 10 items; fewer than 10 * pageIndex means the last page was reached.
        if (activity.dynamicList.size() == 0)
			activity.emptyLayout.setErrorType(EmptyLayout.NODATA);
        else
        if (activity.dynamicList.size() < 10 * activity.pageIndex)
            activity.adapter.setState(ListBaseAdapter.STATE_NO_MORE);
        else
        	activity.adapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
        activity.listView.onRefreshComplete();
		super.handleMessage(msg);
	}

}
