/*
 * Shows the fragment's popup for the round bound at construction; one instance sits on each round
 * cell, so each click opens its own round.
 */
package com.zalnelin.jinwan.games.main;

import android.view.View;

import com.zalnelin.jinwan.games.model.KKRoundModel;

class RadarFragmentRoundClickListener implements View.OnClickListener {

    final RadarFragment fragment;
    private final KKRoundModel round;

    RadarFragmentRoundClickListener(RadarFragment radarFragment, KKRoundModel roundModel){
        fragment = radarFragment;
        round = roundModel;
    }

    @Override
    public void onClick(View v) {
        fragment.showPopup(round);
    }
}
