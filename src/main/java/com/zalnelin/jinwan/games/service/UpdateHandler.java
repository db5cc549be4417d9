/*
 * Receives the download outcome from the update worker thread and rewrites the service's
 * notification. A what of 0 shows a failure text. A what of 1 points the notification at the
 * downloaded APK and launches the package installer. It reads and replaces fields on the owning
 * UpdateService, so initNotification must have run first.
 */
package com.zalnelin.jinwan.games.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.utils.ZoneApkFile;

/**
 * Created on the thread running onStartCommand, so handleMessage runs on that thread's looper
 * rather than on the download thread.
 */
class UpdateHandler extends Handler {
	final UpdateService service;

	UpdateHandler(UpdateService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			service.notification.setLatestEventInfo(service, service.zone,
					"下载失败", service.pendingIntent);
			service.notificationManager.notify(service.notificationId,
					service.notification);
			break;
		}
		case 1: {
			// Builds a file URI for the APK. NEW_TASK is required because the activity is started
			// from a service context.
			Uri uri = Uri.fromFile(ZoneApkFile.apkFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			// Replacing pendingIntent makes a tap on the notification open the installer instead
			// of MainActivity.
			service.pendingIntent = PendingIntent.getActivity(service, 0,
					intent, 0);
			service.notification.setLatestEventInfo(
					service,
					service.getResources().getString(R.string.app_name),
					"下载成功，点击安装", service.pendingIntent);
			// Adds sound only when downloadFile has set downloadFinished.
			if (service.downloadFinished)
				service.notification.defaults = Notification.DEFAULT_SOUND;
			service.notificationManager.notify(service.notificationId,
					service.notification);
			service.startActivity(intent);
			break;
		}
		}
	}
}
