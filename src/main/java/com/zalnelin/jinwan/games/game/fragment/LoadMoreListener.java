package com.zalnelin.jinwan.games.game.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Last-row callback for the game list: loads the current tab again when it is past the first
 * page.
 */
class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final GameViewPagerFragment fragment;

    LoadMoreListener(GameViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // Loads the current tab only when page is not 1.
        if (fragment.page != 1) {
            // Reloads whichever tab is current when the last row shows, using the fragment's
            // tabType at that moment.
            fragment.loadData(fragment.tabType);
        }
    }
}
