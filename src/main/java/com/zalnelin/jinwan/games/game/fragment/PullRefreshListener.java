/*
 * Handles a pull-to-refresh on the game list by putting the fragment back on page 1 and reloading
 * whichever tab is selected.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final GameViewPagerFragment fragment;

    PullRefreshListener(GameViewPagerFragment f) {
        fragment = f;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
//        重设页码，重新加载数据
        fragment.page = 1;
        fragment.loadData(fragment.tabType);
    }
}
