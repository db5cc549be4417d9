/*
 * Confirms the location picker by showing the first two bar-separated parts of selectedLocation,
 * so "A | B | C" displays as "A   B", spaces kept.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.view.View;

class LocationConfirmListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    LocationConfirmListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.locationView.setText(fragment.selectedLocation.split("\\|")[0] + " "
                + fragment.selectedLocation.split("\\|")[1]);
    }
}
