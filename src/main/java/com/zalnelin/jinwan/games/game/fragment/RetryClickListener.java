package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.ui.EmptyLayout;

class RetryClickListener implements View.OnClickListener {

    final GameViewPagerFragment fragment;

    RetryClickListener(GameViewPagerFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // Shows the loading state and asks for the current tab's data again.
        fragment.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        fragment.loadData(fragment.tabType);
    }
}
