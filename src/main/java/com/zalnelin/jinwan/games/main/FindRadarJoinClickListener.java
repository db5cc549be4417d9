/*
 * Dismisses the radar's play-together popup and asks for the clicked round's game info;
 * FindRadarGameResponseHandler receives the reply and opens the game.
 */
package com.zalnelin.jinwan.games.main;

import android.view.View;

import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.model.KKRoundModel;

class FindRadarJoinClickListener implements View.OnClickListener {

    final FindRadar radar;
    private final KKRoundModel round;

    FindRadarJoinClickListener(FindRadar radar, KKRoundModel roundModel){
        this.radar = radar;
        round = roundModel;
    }

    @Override
    public void onClick(View v) {
        radar.playPopup.dismiss();
        GameApi.getGameInfo(round.getGameId(), new FindRadarGameResponseHandler(this));
    }
}
