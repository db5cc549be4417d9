/*
 * Click handler on the user center fragment that passes its host activity to
 * UiNavigator.openProfile, whichever view was clicked.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

class UserCenterProfileClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterProfileClickListener (UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UiNavigator.openProfile(this.fragment.getActivity());
    }

}
