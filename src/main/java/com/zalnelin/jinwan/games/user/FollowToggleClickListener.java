/*
 * Follow button listener that reads the activity's isFriend flag on each tap: false sends an
 * add-friend request and true sends a delete. The flag set by the reply handlers therefore decides
 * what the next tap does.
 */
package com.zalnelin.jinwan.games.user;

import android.view.View;

class FollowToggleClickListener implements View.OnClickListener{
    final FriendDetailActivity activity;

    FollowToggleClickListener(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isFriend) {
            activity.addFriend();
        } else {
            activity.deleteFriend();
        }
    }
}
