package com.zalnelin.jinwan.games.main;

import android.view.View;

/**
 * Closes the play-together popup that is currently shown.
 */
class FindRadarDismissClickListener implements View.OnClickListener {

    final FindRadar radar;

    FindRadarDismissClickListener(FindRadar radar) {
        this.radar = radar;
    }

    @Override
    public void onClick(View v) {
        radar.playPopup.dismiss();
    }
}
