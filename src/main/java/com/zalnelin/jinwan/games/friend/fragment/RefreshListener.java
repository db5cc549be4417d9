/*
 * Each pull on the friend list calls the fragment's loadFriends, which clears the adapter and
 * fetches the whole list again.
 */
package com.zalnelin.jinwan.games.friend.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FriendFragment fragment;

    RefreshListener(FriendFragment friendFragment) {
        fragment = friendFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadFriends();
    }
}
