/*
 * Timer task that shows one nearby round per tick: it sends the round at roundIndex to the
 * fragment's cell handler and advances the index, then cancels the timer once the list is used up.
 */
package com.zalnelin.jinwan.games.main;

import android.os.Message;

import java.util.TimerTask;

class RadarFragmentFeedTask extends TimerTask {

    final RadarFragmentTimerHandler handler;

    RadarFragmentFeedTask(RadarFragmentTimerHandler radarFragmentTimerHandler){
        handler = radarFragmentTimerHandler;
    }

    @Override
    public void run() {
        // With an empty list, size minus one is -1, so the first run cancels at once.
        if(handler.fragment.roundIndex <= handler.fragment.nearbyUsers.size() - 1){
            //locate feed point
            Message m = Message.obtain();
            m.obj = handler.fragment.nearbyUsers.get(handler.fragment.roundIndex);
            handler.fragment.cellHandler.sendMessage(m);

            handler.fragment.roundIndex++;
        }else{
            //cancel task
            handler.fragment.timer.cancel();
        }
    }
}
