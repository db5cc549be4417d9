/*
 * Opens the radar's popup for the round given at construction, one listener per round cell, so
 * each click knows its own round.
 */
package com.zalnelin.jinwan.games.main;

import android.view.View;

import com.zalnelin.jinwan.games.model.KKRoundModel;

class FindRadarRoundClickListener implements View.OnClickListener {

    final FindRadar radar;
    private final KKRoundModel round;

    FindRadarRoundClickListener(FindRadar radar, KKRoundModel roundModel){
        this.radar = radar;
        round = roundModel;
    }

    @Override
    public void onClick(View v) {
        radar.showPopup(round);
    }
}
