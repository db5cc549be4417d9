/*
 * Click listener that starts a private chat with the friend shown on the detail screen, ignoring
 * which view was clicked.
 */
package com.zalnelin.jinwan.games.user;

import android.view.View;

class FriendChatClickListener implements View.OnClickListener{
    final FriendDetailActivity  activity;

    FriendChatClickListener(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPrivateChat();
    }
}
