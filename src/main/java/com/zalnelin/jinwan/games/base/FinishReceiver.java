/*
 * Finishes the activity it was built with on every broadcast it receives, whatever the intent
 * holds.
 */
package com.zalnelin.jinwan.games.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
    
    final BaseActivity activity;
    
    FinishReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
