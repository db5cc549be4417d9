package com.zalnelin.jinwan.games.friend.fragment;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener {
    final FriendFragment fragment;

    ErrorRetryListener(FriendFragment friendFragment) {
        fragment = friendFragment;
    }

    @Override
    public void onClick(View view) {
        // Only switches the layout back to type 2; no reload is started from here.
        fragment.errorLayout.setErrorType(2);
    }
}
