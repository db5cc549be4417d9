/*
 * Reloads friends when the list is pulled down. loadFriends clears the rows first, and the reply
 * handler ends the refresh indicator.
 */
package com.zalnelin.jinwan.games.firend;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新事件
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FriendAct activity;

    RefreshListener(FriendAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadFriends();
    }
}
