/*
 * Selects tab 1 of a GameViewPagerFragment on click, resetting to page 1 with a fresh GameAdapter
 * and loading that tab.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.game.adapter.GameAdapter;

class GameNewTabSelectListener implements View.OnClickListener {

    final GameViewPagerFragment fragment;

    GameNewTabSelectListener(GameViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int tabType = 1;
        // Both fields are updated before selectTab, so it runs with tab 1 and page 1 already set.
        fragment.tabType = tabType;
        fragment.page = 1;
        fragment.selectTab(tabType);
        fragment.gameAdapter = new GameAdapter();
        fragment.pullListView.setAdapter(fragment.gameAdapter);
        fragment.loadData(fragment.tabType);
    }
}
