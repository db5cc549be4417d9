/*
 * Pull-to-refresh handler for the comment list on the post detail page; each pull logs the event
 * and asks the activity's loadData to fetch the comments again.
 */
package com.zalnelin.jinwan.games.find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zalnelin.jinwan.games.utils.LogUtils;

class CommentListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final DynamicDetailAct activity;

	CommentListRefreshListener(DynamicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtils.log(DynamicDetailAct.LOG_TAG, "onRefresh");
		activity.loadData();
	}

}
