/*
 * Opens the game search screen from the fragment's activity when the header's search button is
 * tapped, passing an empty string.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * 跳转到搜索游戏
 */
class SearchClickListener implements View.OnClickListener {
    final GameViewPagerFragment fragment;

    SearchClickListener(GameViewPagerFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        UiNavigator.openSearchGame(fragment.getActivity(), "");
    }
}
