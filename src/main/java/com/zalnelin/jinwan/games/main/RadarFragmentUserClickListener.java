/*
 * Opens the profile page of the user behind this listener's round, using the fragment's activity
 * as context and passing empty strings for the three last arguments.
 */
package com.zalnelin.jinwan.games.main;

import android.view.View;

import com.zalnelin.jinwan.games.model.KKRoundModel;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class RadarFragmentUserClickListener implements View.OnClickListener {

    final RadarFragment fragment;
    private final KKRoundModel round;

    RadarFragmentUserClickListener(RadarFragment radarFragment, KKRoundModel roundModel){
        fragment = radarFragment;
        round = roundModel;
    }

    @Override
    public void onClick(View v) {
        UiNavigator.openUserDetailInfo(fragment.getActivity(), round.getUserId(), round.getNickName(), "", "", "");
    }
}
