/*
 * Switches a GameViewPagerFragment to tab 3 on click: page returns to 1, a fresh GameAdapter
 * replaces the list's adapter and the tab is loaded.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.game.adapter.GameAdapter;

class GameHotTabResetListener implements View.OnClickListener {

    final GameViewPagerFragment fragment;

    GameHotTabResetListener(GameViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int tabType = 3;
        // selectTab runs before tabType is set, so during that call the field still holds the
        // previous tab.
        fragment.selectTab(tabType);
        fragment.page = 1;
        fragment.tabType = tabType;
        fragment.gameAdapter = new GameAdapter();
        fragment.pullListView.setAdapter(fragment.gameAdapter);
        fragment.loadData(fragment.tabType);
    }
}
