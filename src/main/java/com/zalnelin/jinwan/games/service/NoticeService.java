package com.zalnelin.jinwan.games.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationManagerCompat;

import com.loopj.android.http.RequestParams;
import com.zalnelin.jinwan.MainActivity;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.ApiClient;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.Notice;
import com.zalnelin.jinwan.games.model.User;

/**
 * 新消息提醒：向服务器要未读的私信、评论和好友请求数，有就发一条通知，点开进主界面；读过后清掉
 */
public class NoticeService extends Service {
	Notice lastNotice;
	private NoticeReceiver receiver;

	/**
	 * Bound clients call these; each forwards to the service's own methods.
	 */
	private final INoticeService.Stub binder = new INoticeService.Stub() {
		@Override
		public void showNotice(String titleMessage, int noticeType) {
			showNotification(titleMessage);
		}

		@Override
		public void refreshNotice() {
			requestNotice();
		}

		@Override
		public void clearNotice() {
			NoticeService.this.clearNotice();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new NoticeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zone.v2.service.BROADCAST");
		filter.addAction("com.zone.v2.service.SHUTDOWN");
		filter.addAction("com.zone.v2.service.REQUEST");
		// From API 33 the receiver is registered as not exported, so only broadcasts from this app
		// arrive.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		requestNotice();
		// The service is not restarted after being killed; the next alarm starts it again.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Both callers check isLogin first, so getLoginInfo is only read while logged in.
	 */
	private RequestParams userParams() {
		User user = AppContext.instance().getLoginInfo();
		RequestParams params = new RequestParams();
		params.put("UserId", user.getUserid());
		params.put("UserKey", user.getUserkey());
		return params;
	}

	void requestNotice() {
		if (AppContext.instance().isLogin()) {
			ApiClient.post("KKUser/GetNotice", userParams(), new NoticeResponseHandler(this));
		}
	}

	void notifyNotice(Notice notice) {
		// With 2 letters, 1 comment and 0 friends, the notification shows the message followed by
		// (3).
		int count = notice.getLetterCount() + notice.getCommentCount() + notice.getFriendCount();
		if (count == 0) {
			// The string resource id doubles as the notification id, so show and cancel address
			// the same single notification.
			NotificationManagerCompat.from(this).cancel(R.string.you_have_news_messages);
		} else {
			showNotification(getString(R.string.you_have_news_messages) + "(" + count + ")");
		}
	}

	private void showNotification(String text) {
		Intent intent = new Intent(this, MainActivity.class);
		// SINGLE_TOP reuses a MainActivity already on top instead of stacking another.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// FLAG_IMMUTABLE is required for PendingIntents on API 31 and up.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(text)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.build();
		NotificationManagerCompat.from(this).notify(R.string.you_have_news_messages, notification);
	}

	/** 消息已读：告诉服务器，并收起通知 */
	void clearNotice() {
		// The notification is hidden locally even when logged out; the server is told only when
		// logged in.
		lastNotice = null;
		NotificationManagerCompat.from(this).cancel(R.string.you_have_news_messages);
		if (AppContext.instance().isLogin()) {
			ApiClient.post("KKUser/ClearNotice", userParams(), new EmptyResponseHandler(this));
		}
	}
}
