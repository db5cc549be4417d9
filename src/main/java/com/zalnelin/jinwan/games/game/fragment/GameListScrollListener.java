/*
 * Shows the fragment's secondTabsLayout once the first visible row is index 2 or later, and hides
 * it otherwise; scroll state changes are ignored.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;
import android.widget.AbsListView;

class GameListScrollListener implements AbsListView.OnScrollListener {

    final GameViewPagerFragment fragment;

    GameListScrollListener(GameViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int
            visibleItemCount, int totalItemCount) {
        // For example, firstVisibleItem 1 hides the layout and 2 shows it.
        if (firstVisibleItem >= 2) {
            fragment.secondTabsLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.secondTabsLayout.setVisibility(View.GONE);
        }
    }
}
