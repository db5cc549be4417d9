/*
 * Selects tab 2 of a GameViewPagerFragment on click, resetting to page 1, installing a fresh
 * GameTypeAdapter and loading that tab.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.game.adapter.GameTypeAdapter;

class GameTypeTabSelectListener implements View.OnClickListener {

    final GameViewPagerFragment fragment;

    GameTypeTabSelectListener(GameViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int tabType = 2;
        fragment.tabType = tabType;
        fragment.page = 1;
        fragment.selectTab(tabType);
        // This tab uses GameTypeAdapter rather than GameAdapter, and that is the adapter the type
        // list handler clears on page 1.
        fragment.gameTypeAdapter = new GameTypeAdapter();
        fragment.pullListView.setAdapter(fragment.gameTypeAdapter);
        fragment.loadData(fragment.tabType);
    }
}
