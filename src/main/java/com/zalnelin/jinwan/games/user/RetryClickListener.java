package com.zalnelin.jinwan.games.user;

import android.view.View;

import com.zalnelin.jinwan.games.ui.EmptyLayout;

/**
 * Sets the empty layout to loading, then loads the posts again.
 */
class RetryClickListener implements View.OnClickListener {
    final FriendDetailActivity activity;

    RetryClickListener(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        activity.loadDynamics();
    }
}
