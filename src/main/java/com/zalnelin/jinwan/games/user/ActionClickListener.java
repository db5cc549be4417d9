/*
 * Click listener that opens the friend detail screen's action popup, whichever view was clicked.
 */
package com.zalnelin.jinwan.games.user;

import android.view.View;

class ActionClickListener implements View.OnClickListener{
    final FriendDetailActivity activity;

    ActionClickListener(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showActionPopup();
    }
}
