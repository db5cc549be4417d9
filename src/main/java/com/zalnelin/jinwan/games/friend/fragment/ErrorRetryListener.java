package com.zalnelin.jinwan.games.friend.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.ui.EmptyLayout;

class ErrorRetryListener implements View.OnClickListener {
    final FriendFragment fragment;

    ErrorRetryListener(FriendFragment friendFragment) {
        fragment = friendFragment;
    }

    @Override
    public void onClick(View view) {
        // Only switches the layout back to loading; no reload is started from here.
        fragment.errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
    }
}
