/*
 * Refills the category adapter from the fragment's listData on each message, then picks the empty,
 * no-more or load-more state and ends the pull-to-refresh animation.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.os.Handler;
import android.os.Message;

import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.utils.NetworkUtils;

/**
 *   列表数据处理
 */
class FragmentDataHandler extends Handler {
    final GameViewPagerFragment fragment;

    FragmentDataHandler(GameViewPagerFragment f) {
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.gameTypeAdapter.clear();
        fragment.gameTypeAdapter.addData(fragment.listData);//列表数据被添加到分类适配器里面
        fragment.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // 没有数据时显示空状态，否则根据数量设置加载状态
        if (fragment.listData.size() == 0) {
            fragment.emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else if (fragment.listData.size() < NetworkUtils.getPageSize() * fragment.page) {
            fragment.gameTypeAdapter.setState(ListBaseAdapter.STATE_NO_MORE);
        } else {
            fragment.gameTypeAdapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
        }
        fragment.pullListView.onRefreshComplete();
        super.handleMessage(msg);
    }
}
