/*
 * Rebuilds the game list from the fragment's listData. It also shows the no-data view when the
 * list is empty, or otherwise sets the adapter's footer to no-more or load-more. Finally it ends
 * the pull-to-refresh animation.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.os.Handler;
import android.os.Message;

import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.utils.NetworkUtils;

class GameListHandler extends Handler {

    final GameViewPagerFragment fragment;

    GameListHandler(GameViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Clearing first keeps each row once, because listData already holds every page loaded so
        // far.
        fragment.gameAdapter.clear();
        fragment.gameAdapter.addData(fragment.listData);
        fragment.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // An empty list shows NODATA in place of the HIDE_LAYOUT set just above.
        if (fragment.listData.size() == 0) {
            fragment.emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else if (fragment.listData.size() < NetworkUtils.getPageSize() * fragment.page) {
            fragment.gameAdapter.setState(ListBaseAdapter.STATE_NO_MORE);
        } else {
            fragment.gameAdapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
        }
        fragment.pullListView.onRefreshComplete();
        super.handleMessage(msg);
    }
}
