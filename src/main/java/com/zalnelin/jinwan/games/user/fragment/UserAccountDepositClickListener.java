/*
 * Click handler on the account fragment that hands the fragment's host activity to
 * UiNavigator.openDeposit on every tap.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.content.Context;
import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

class UserAccountDepositClickListener implements View.OnClickListener {
    final UserAccountFragment fragment;

    UserAccountDepositClickListener(UserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UiNavigator.openDeposit(fragment.getActivity());
    }

}
