package com.zalnelin.jinwan.games.find;

import android.os.Handler;
import android.os.Message;

import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.utils.NetworkUtils;

/**
 * Shows the loaded comments in place of the earlier rows; fewer than one network page means the
 * last page, STATE_LESS_ONE_PAGE.
 */
class CommentRefreshHandler extends Handler {
	final DynamicDetailAct activity;

	CommentRefreshHandler(DynamicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.commentAdapter.clear();
		activity.commentAdapter.addData(activity.comments);
		if (activity.comments.size() < NetworkUtils.getPageSize()) {
			activity.commentAdapter.setState(ListBaseAdapter.STATE_LESS_ONE_PAGE);
		} else {
			activity.commentAdapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
		}
		// Ends the pull-to-refresh indicator after the data is shown.
		activity.listView.onRefreshComplete();
		super.handleMessage(msg);
	}
}
