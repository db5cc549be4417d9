package com.zalnelin.jinwan.games.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.zalnelin.jinwan.games.broadcast.AlarmReceiver;

/**
 * 定时检查新消息：每隔一段时间由AlarmReceiver启动NoticeService去问一次
 */
public class NotificationScheduler {
	/**
	 * Five minutes in milliseconds: 5*60*1000 = 300000.
	 */
	static final long INTERVAL = 5 * 60 * 1000;

	public static void schedule(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Each call uses the same request code and intent, so scheduling again replaces the alarm
		// rather than adding another.
		PendingIntent operation = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
				PendingIntent.FLAG_IMMUTABLE);
		// ELAPSED_REALTIME does not wake the device, so a missed alarm fires at the next wake. The
		// first run is one interval from now.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + INTERVAL,
				INTERVAL, operation);
	}

	public static void onAlarm(Context context) {
		context.startService(new Intent(context, NoticeService.class));
	}
}
