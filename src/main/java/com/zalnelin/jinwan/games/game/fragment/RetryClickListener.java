package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final GameViewPagerFragment fragment;

    RetryClickListener(GameViewPagerFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // Only changes the empty layout's state; it does not request the data again.
        fragment.emptyLayout.setErrorType(2);
    }
}
