package com.zalnelin.jinwan.games.user;

import android.view.View;

/**
 * Sets the empty layout to error type 2, then loads the posts again.
 */
class RetryClickListener implements View.OnClickListener {
    final UserDetailActivity1 activity;

    RetryClickListener(UserDetailActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emptyLayout.setErrorType(2);
        activity.loadDynamics();
    }
}
