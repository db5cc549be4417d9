/*
 * Listens for the friend list's last row becoming visible and does nothing, so the picker asks for
 * no further pages.
 */
package com.zalnelin.jinwan.games.message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final FriendListAct activity;

    LastItemListener(FriendListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
    }
}
