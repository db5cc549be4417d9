/*
 * Listens for the friend list reaching its last row on behalf of a FriendFragment, which it keeps
 * as a reference.
 */
package com.zalnelin.jinwan.games.friend.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final FriendFragment fragment;

    LoadMoreListener(FriendFragment f) {
        fragment = f;
    }

    @Override
    public void onLastItemVisible() {
    }
}
