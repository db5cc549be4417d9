/*
 * Confirms the age picker by copying the age wheel's selected entry into the age field, e.g.
 * position 10 shows "10".
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.view.View;

class AgeConfirmListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    AgeConfirmListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.ageView.setText(fragment.ageItems[fragment.ageWheel.getCurrentItem()]);
    }
}
