/*
 * Click handler on the user center fragment that passes its host activity to
 * UiNavigator.openSettingsFromActivity, whichever view was clicked.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

class UserCenterSettingsClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterSettingsClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UiNavigator.openSettingsFromActivity(this.fragment.getActivity());
    }

}
