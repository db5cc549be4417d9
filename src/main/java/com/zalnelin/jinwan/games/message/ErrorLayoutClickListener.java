package com.zalnelin.jinwan.games.message;

import android.view.View;

import com.zalnelin.jinwan.games.ui.EmptyLayout;

class ErrorLayoutClickListener implements View.OnClickListener {
    final FriendListAct activity;

    ErrorLayoutClickListener(FriendListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the loading state and asks for the friends again.
        this.activity.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        this.activity.loadFriends();
    }
}
