/*
 * Reloads the friend picker's whole list on pull-to-refresh. loadFriends clears the rows first, so
 * nothing is duplicated.
 */
package com.zalnelin.jinwan.games.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FriendListAct activity;

    RefreshListener(FriendListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadFriends();
    }
}
