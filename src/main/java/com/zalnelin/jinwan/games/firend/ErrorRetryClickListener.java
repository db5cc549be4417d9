/*
 * Retries loading friends from the error page. It switches the empty layout to its loading state,
 * then calls loadFriends, whose reply handler later hides or replaces that state.
 */
package com.zalnelin.jinwan.games.firend;

import android.view.View;

import com.zalnelin.jinwan.games.ui.EmptyLayout;

/**
 * 错误页点击事件
 */
class ErrorRetryClickListener implements View.OnClickListener {
    final FriendAct activity;

    ErrorRetryClickListener(FriendAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        activity.loadFriends();
    }
}
