/*
 * Ends the radar and closes the hosting activity. If the radar is running, it first stops it,
 * clears found rounds and their cells, resets the feed index and cancels the timer.
 */
package com.zalnelin.jinwan.games.main;

import android.view.View;

class RadarFragmentStopClickListener implements View.OnClickListener {

    final RadarFragment fragment;

    RadarFragmentStopClickListener(RadarFragment radarFragment) {
        fragment = radarFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.radarRunning) {
            fragment.stopRadar();
            fragment.nearbyUsers.clear();
            fragment.radarLayout.removeAllViews();
            fragment.roundIndex = 0;
            fragment.timer.cancel();
        }
        fragment.getActivity().finish();
    }
}
