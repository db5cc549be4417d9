/*
 * Runs the activity's submitReset for every message it receives; the SMS event handler posts here
 * after a 400 ms delay.
 */
package com.zalnelin.jinwan.games.user;

import android.os.Handler;
import android.os.Message;

class ForgetPassDelayHandler extends Handler {
    final ForgetPassActivity activity;

    ForgetPassDelayHandler(ForgetPassActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the message contents entirely; each message received starts one reset submission.
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.submitReset();
    }
}
