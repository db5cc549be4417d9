/*
 * Confirms the gender picker by copying the gender wheel's current entry, position 0 or 1 of
 * genderItems, into the gender field.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.view.View;

class GenderConfirmListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    GenderConfirmListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.genderView.setText(fragment.genderItems[fragment.genderWheel.getCurrentItem()]);
    }
}
