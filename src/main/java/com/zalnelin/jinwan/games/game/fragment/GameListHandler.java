package com.zalnelin.jinwan.games.game.fragment;

import android.os.Handler;
import android.os.Message;

import com.zalnelin.jinwan.games.utils.NetworkUtils;

/**
 * Pushes loaded data into the adapter and sets the footer state from how full the result was.
 */
class GameListHandler extends Handler {

    final GameViewPagerFragment fragment;

    GameListHandler(GameViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.gameAdapter.clear();
        fragment.gameAdapter.addData(fragment.listData);
        fragment.emptyLayout.setErrorType(4);
        // An empty list shows error type 3 in place of the type 4 set just above.
        if (fragment.listData.size() == 0) {
            fragment.emptyLayout.setErrorType(3);
        } else if (fragment.listData.size() < NetworkUtils.getPageSize() * fragment.page) {
            fragment.gameAdapter.setState(2);
        } else {
            fragment.gameAdapter.setState(1);
        }
        // Ends the pull-to-refresh animation in every branch.
        fragment.pullListView.onRefreshComplete();
        super.handleMessage(msg);
    }
}
