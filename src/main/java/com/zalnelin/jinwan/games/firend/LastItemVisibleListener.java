/*
 * Listens for the friend list reaching its last item. The callback is empty, so scrolling to the
 * end loads nothing more.
 */
package com.zalnelin.jinwan.games.firend;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 滑动到列表底部事件
 */
class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final FriendAct activity;

    LastItemVisibleListener(FriendAct activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
    }
}
