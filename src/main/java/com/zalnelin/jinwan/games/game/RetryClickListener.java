/*
 * Tapping the error layout retries from page 1 in refresh mode. It shows the loading layout and
 * forces a network load so a cached copy is not reused.
 */
package com.zalnelin.jinwan.games.game;

import android.view.View;

import com.zalnelin.jinwan.games.ui.EmptyLayout;

class RetryClickListener implements View.OnClickListener {
  final GameListActivity activity;

    RetryClickListener(GameListActivity gameListActivity) {
        this.activity = gameListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.page = 1;
        this.activity.loadMode = 1;
        this.activity.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        this.activity.loadData(true);
    }
}
