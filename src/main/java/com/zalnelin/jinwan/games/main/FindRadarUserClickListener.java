/*
 * Opens the detail page of the user who owns this listener's round, passing the radar activity as
 * context and empty strings for the three last arguments.
 */
package com.zalnelin.jinwan.games.main;

import android.view.View;

import com.zalnelin.jinwan.games.model.KKRoundModel;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class FindRadarUserClickListener implements View.OnClickListener {

    final FindRadar radar;
    private final KKRoundModel round;

    FindRadarUserClickListener(FindRadar radar, KKRoundModel roundModel){
        this.radar = radar;
        round = roundModel;
    }

    @Override
    public void onClick(View v) {
        UiNavigator.openUserDetailInfo(radar, round.getUserId(), round.getNickName(), "", "", "");
    }
}
