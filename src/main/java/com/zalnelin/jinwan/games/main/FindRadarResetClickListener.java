/*
 * Closes the radar screen. If a scan is running, it first stops it, clears the found rounds and
 * their views, and resets the feed index and timer.
 */
package com.zalnelin.jinwan.games.main;

import android.view.View;

class FindRadarResetClickListener implements View.OnClickListener {

    final FindRadar radar;

    FindRadarResetClickListener(FindRadar radar){
        this.radar = radar;
    }

    @Override
    public void onClick(View v) {
        if (radar.radarRunning) {
            radar.stopRadar();
            radar.setScanning(false);
            //remove
            radar.nearbyUsers.clear();
            radar.radarLayout.removeAllViews();

            //reset
            radar.roundIndex = 0;
            radar.timer.cancel();
        }
        radar.finish();
    }
}
