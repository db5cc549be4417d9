/*
 * Handles broadcasts for the notice service by action string. An empty action carrying four count
 * extras cancels the news notification when the counts sum to zero. The shutdown action stops the
 * service, and the request action asks it to fetch a notice. The broadcast action is matched but
 * does nothing.
 */
package com.zalnelin.jinwan.games.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;

import com.zalnelin.jinwan.R;

class NoticeReceiver extends BroadcastReceiver {
	final NoticeService service;

	NoticeReceiver(NoticeService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("".equals(action)) {
			int atmeCount = intent.getIntExtra("atmeCount", 0);
			int reviewCount = intent.getIntExtra("reviewCount", 0);
			int msgCount = intent.getIntExtra("msgCount", 0);
			int newFansCount = intent.getIntExtra("newFansCount", 0);
			// Missing extras count as 0. Counts 0,0,0,0 sum to 0 and cancel the notification whose
			// id is the string resource id, while 0,0,1,0 sums to 1 and leaves it shown.
			if (atmeCount + reviewCount + msgCount + newFansCount == 0)
				NotificationManagerCompat.from(service).cancel(
						R.string.you_have_news_messages);
		} else if ("com.zone.v2.service.BROADCAST".equals(action)) {
		} else if ("com.zone.v2.service.SHUTDOWN".equals(action))
			service.stopSelf();
		else if ("com.zone.v2.service.REQUEST".equals(action))
			service.requestNotice();
	}
}
