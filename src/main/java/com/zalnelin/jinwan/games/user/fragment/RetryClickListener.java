/*
 * Tapping the error layout reloads the profile with forceFetch true, so an online device asks the
 * server again.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    RetryClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadProfile(true);
    }
}
