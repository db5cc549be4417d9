package com.zalnelin.jinwan.games.game.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh callback for the game list.
 */
class PullRefreshListener2 implements PullToRefreshBase.OnLastItemVisibleListener {

    final GameViewPagerFragment fragment;

    PullRefreshListener2(GameViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // Loads the current tab only when page is not 1.
        if (fragment.page != 1) {
            fragment.loadData(fragment.tabType);
        }
    }
}
