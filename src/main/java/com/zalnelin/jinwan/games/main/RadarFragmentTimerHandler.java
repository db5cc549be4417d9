/*
 * Starts a new feed timer on each message: a RadarFragmentFeedTask runs after one second, then
 * repeats at a period picked once per timer.
 */
package com.zalnelin.jinwan.games.main;

import android.os.Handler;
import android.os.Message;

import java.util.Random;
import java.util.Timer;

class RadarFragmentTimerHandler extends Handler {

    final RadarFragment fragment;

    RadarFragmentTimerHandler(RadarFragment radarFragment){
        fragment = radarFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.timer = new Timer();
        //random period of 1~4 s
        Random r = new Random();
        int duration = r.nextInt(4);
        // nextInt(4) gives 0 to 3, and adding one gives 1 to 4; a draw of 2 means a 3000 ms
        // period.
        duration++;
        fragment.timer.schedule(new RadarFragmentFeedTask(RadarFragmentTimerHandler.this), 1000, duration * 1000);
        super.handleMessage(msg);
    }
}
