/*
 * Receives the rounds that RadarFragmentFeedTask posts from its timer thread and adds each one as
 * a cell on the radar, on the thread that owns this handler.
 */
package com.zalnelin.jinwan.games.main;

import android.os.Handler;
import android.os.Message;

import com.zalnelin.jinwan.games.model.KKRoundModel;

class RadarFragmentMessageHandler extends Handler {

    final RadarFragment fragment;

    RadarFragmentMessageHandler(RadarFragment radarFragment){
        fragment = radarFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        KKRoundModel roundModel = (KKRoundModel) msg.obj;
        fragment.addRadarCell(roundModel);
        super.handleMessage(msg);
    }
}
