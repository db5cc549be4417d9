package com.zalnelin.jinwan.games.user.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * User center entry that opens friends from the host activity.
 */
class UserCenterFourthClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterFourthClickListener(UserCenterFragment fragment_) {
        this.fragment = fragment_;
    }

    @Override
    public void onClick(View view) {
        UiNavigator.openFriends(this.fragment.getActivity());
    }

}
