/*
 * Pull-to-refresh listener for the friend detail post list. Each pull logs the event, shows the
 * bottom send bar again and reloads the posts. The spinner is stopped by onRefreshComplete, which
 * UserListRefreshHandler calls.
 */
package com.zalnelin.jinwan.games.user;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zalnelin.jinwan.games.utils.LogUtils;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FriendDetailActivity activity;

    PullRefreshListener(FriendDetailActivity activity) {
        this.activity = activity;
    }
    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtils.debug(FriendDetailActivity.TAG, "onRefresh");
        activity.bottomSendLayout.setVisibility(View.VISIBLE);
        activity.loadDynamics();
    }

}
