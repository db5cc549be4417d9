package com.zalnelin.jinwan.games.user;

import android.view.View;

/**
 * Follows or unfollows depending on the current isFriend state.
 */
class FollowToggleClickListener implements View.OnClickListener{
    final UserDetailActivity1 activity;

    FollowToggleClickListener(UserDetailActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isFriend changes only when a follow or unfollow reply succeeds.
        if (!activity.isFriend) {
            activity.addFriend();
        } else {
            activity.deleteFriend();
        }
    }
}
