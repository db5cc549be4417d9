/*
 * Switches a GameViewPagerFragment to tab 1 on click: page returns to 1, a new GameAdapter is set
 * on the list and the tab is loaded.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.game.adapter.GameAdapter;

class GameNewTabResetListener implements View.OnClickListener {

    final GameViewPagerFragment fragment;

    GameNewTabResetListener(GameViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int tabType = 1;
        // selectTab is called while tabType still holds the tab being left.
        fragment.selectTab(tabType);
        fragment.page = 1;
        fragment.tabType = tabType;
        fragment.gameAdapter = new GameAdapter();
        fragment.pullListView.setAdapter(fragment.gameAdapter);
        fragment.loadData(fragment.tabType);
    }
}
