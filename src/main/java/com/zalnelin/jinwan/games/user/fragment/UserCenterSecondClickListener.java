package com.zalnelin.jinwan.games.user.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * User center entry that opens the profile from the host activity.
 */
class UserCenterSecondClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterSecondClickListener (UserCenterFragment fragment_) {
        this.fragment = fragment_;
    }

    @Override
    public void onClick(View view) {
        UiNavigator.openProfile(this.fragment.getActivity());
    }

}
