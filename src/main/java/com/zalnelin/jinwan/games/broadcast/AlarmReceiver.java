/*
 * Broadcast receiver for the scheduled alarm: it logs that the alarm arrived and leaves the
 * handling to NotificationScheduler.onAlarm with the given context.
 */
package com.zalnelin.jinwan.games.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnelin.jinwan.games.service.NotificationScheduler;
import com.zalnelin.jinwan.games.utils.LogUtils;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.log("onReceive ->收到定时获取消息");
        NotificationScheduler.onAlarm(context);
    }
}
