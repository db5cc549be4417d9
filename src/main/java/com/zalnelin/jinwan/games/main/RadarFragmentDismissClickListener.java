/*
 * Closes the fragment's play-together popup; it is the fragment-side counterpart of
 * FindRadarDismissClickListener.
 */
package com.zalnelin.jinwan.games.main;

import android.view.View;

class RadarFragmentDismissClickListener implements View.OnClickListener {

    final RadarFragment fragment;

    RadarFragmentDismissClickListener(RadarFragment radarFragment) {
        fragment = radarFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.playPopup.dismiss();
    }
}
