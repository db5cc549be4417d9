/*
 * Timer task that moves the radar's nearby list onto the screen one round per run. It posts the
 * round at roundIndex to the radar's cell handler and advances the index, then cancels the timer
 * once the list is exhausted.
 */
package com.zalnelin.jinwan.games.main;

import android.os.Message;

import java.util.TimerTask;

class ScanFeedTask extends TimerTask {

    final FindRadarFeeder feeder;

    ScanFeedTask(FindRadarFeeder radarFeeder){
        feeder = radarFeeder;
    }

    @Override
    public void run() {
        if(feeder.radar.roundIndex <= feeder.radar.nearbyUsers.size() - 1){
            //locate feed point
            Message m = Message.obtain();
            m.obj = feeder.radar.nearbyUsers.get(feeder.radar.roundIndex);
            feeder.radar.cellHandler.sendMessage(m);

            feeder.radar.roundIndex++;
        }else{
            //cancel task
            feeder.radar.timer.cancel();
        }
    }
}
