/*
 * Switches a GameViewPagerFragment to tab 2 on click: page goes to 1, a new GameTypeAdapter
 * replaces the list's adapter and the tab is loaded.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.game.adapter.GameTypeAdapter;

class GameTypeTabResetListener implements View.OnClickListener {

    final GameViewPagerFragment fragment;

    GameTypeTabResetListener(GameViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int tabType = 2;
        // selectTab runs before tabType changes, so during it the field still names the previous
        // tab.
        fragment.selectTab(tabType);
        fragment.page = 1;
        fragment.tabType = tabType;
        fragment.gameTypeAdapter = new GameTypeAdapter();
        fragment.pullListView.setAdapter(fragment.gameTypeAdapter);
        fragment.loadData(fragment.tabType);
    }
}
