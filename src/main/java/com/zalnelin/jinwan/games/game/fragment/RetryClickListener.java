package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final GameViewPagerFragment fragment;

    RetryClickListener(GameViewPagerFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // Shows the loading state and asks for the current tab's data again.
        fragment.emptyLayout.setErrorType(2);
        fragment.loadData(fragment.tabType);
    }
}
