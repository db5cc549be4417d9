/*
 * Switches a GameViewPagerFragment to tab 0 with a fresh GameAdapter on the list, then loads that
 * tab.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.game.adapter.GameAdapter;

class GameAllTabResetListener implements View.OnClickListener {

    final GameViewPagerFragment fragment;

    GameAllTabResetListener(GameViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int tabType = 0;
        fragment.tabType = tabType;
        // Page 1 makes the list response handlers treat the reply as a refresh and clear the old
        // items.
        fragment.page = 1;
        fragment.selectTab(tabType);
        fragment.gameAdapter = new GameAdapter();
        fragment.pullListView.setAdapter(fragment.gameAdapter);
        fragment.loadData(fragment.tabType);
    }
}
