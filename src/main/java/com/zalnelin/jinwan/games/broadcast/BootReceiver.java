/*
 * On the broadcast it receives, this re-arms the notification schedule through
 * NotificationScheduler unless AppContext.isNotificationDisableWhenExit() returns true.
 */
package com.zalnelin.jinwan.games.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.service.NotificationScheduler;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 手机启动完成
        if(!AppContext.isNotificationDisableWhenExit()){
            NotificationScheduler.schedule(context);
        }
    }
}
