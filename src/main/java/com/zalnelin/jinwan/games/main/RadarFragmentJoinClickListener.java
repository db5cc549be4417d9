/*
 * Dismisses the fragment's play popup, then requests the clicked round's game info;
 * RadarFragmentGameResponseHandler opens the game when the reply arrives.
 */
package com.zalnelin.jinwan.games.main;

import android.view.View;

import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.model.KKRoundModel;

class RadarFragmentJoinClickListener implements View.OnClickListener {

    final RadarFragment fragment;
    private final KKRoundModel round;

    RadarFragmentJoinClickListener(RadarFragment radarFragment, KKRoundModel roundModel){
        fragment = radarFragment;
        round = roundModel;
    }

    @Override
    public void onClick(View v) {
        fragment.playPopup.dismiss();
        // The handler is given a reference back to this listener.
        GameApi.getGameInfo(round.getGameId(), new RadarFragmentGameResponseHandler(RadarFragmentJoinClickListener.this));
    }
}
