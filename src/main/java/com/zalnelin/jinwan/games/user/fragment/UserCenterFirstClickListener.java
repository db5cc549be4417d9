package com.zalnelin.jinwan.games.user.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * User center entry that opens the FAQ from the host activity.
 */
class UserCenterFirstClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterFirstClickListener (UserCenterFragment fragment_) {
        this.fragment = fragment_;
    }

    @Override
    public void onClick(View view) {
        UiNavigator.openFaq(this.fragment.getActivity());
    }

}
