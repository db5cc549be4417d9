/*
 * Downloads an update APK from the static downloadUrl into the file prepared by ZoneApkFile,
 * showing progress in a custom notification. Each start command prepares the file, builds the
 * notification and spawns a thread running UpdateTask. That task calls downloadFile and reports 1
 * or 0 to UpdateHandler. The notification objects, notificationId and downloadFinished are shared
 * with UpdateHandler, which rewrites the notification once the download ends. downloadUrl must be
 * set before the service is started.
 */
package com.zalnelin.jinwan.games.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.zalnelin.jinwan.MainActivity;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.utils.ZoneApkFile;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
	private Intent mainIntent;

	/**
	 * Static, so callers set it before starting the service and the worker thread reads it.
	 */
	public static String downloadUrl = "";
	NotificationManager notificationManager;
	Notification notification;
	PendingIntent pendingIntent;
	RemoteViews notificationView;

	boolean downloadFinished = false;
	String zone = "zone";

	/**
	 * Every notify for this download uses id 0, so each call replaces the same notification.
	 */
	int notificationId = 0;

	public long downloadFile(String url, String path) throws Exception {
		long byteresult = 0;
		URL downloadurl = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) downloadurl
				.openConnection();
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(10 * 1000);
		int fileLength = conn.getContentLength();
		int code = conn.getResponseCode();
		if (code == 404) {
			throw new Exception("fail!");
		}
		InputStream inputstream = conn.getInputStream();
		OutputStream outputStream = new FileOutputStream(path, false);
		byte[] buffer = new byte[1024];
		int hasread = 0;
		int pos = 0;
		while ((hasread = inputstream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, hasread);
			byteresult = byteresult + hasread;
			// only refresh the notification in steps of 5 percent
			if (pos != 0) {
				// byteresult is a long, so multiplying by 100 cannot overflow. pos starts at 0, so
				// the first chunk always shows 5%. With fileLength 100000, 30000 bytes read and
				// pos 25, lastOft is 30 and 30-5 < 25 is false, so pos becomes 30. The shown
				// percent rises 5 per update and trails the real progress.
				int lastOft = (int) (byteresult * 100 / fileLength);
				if (lastOft - 5 < pos) {
					continue;
				}
			}
			pos = pos + 5;
			// Each step rewrites the RemoteViews and reposts the notification under the same id.
			notificationView.setTextViewText(R.id.notificationPercent, pos + "%");
			notificationView.setProgressBar(R.id.notificationProgress, 100,
					pos, false);
			notificationManager.notify(notificationId, notification);
		}

		if (conn != null) {
			conn.disconnect();
			// Read by UpdateHandler to decide whether the success notification plays a sound.
			downloadFinished = true;
		}

		inputstream.close();
		outputStream.close();
		return byteresult;
	}

	public void startDownloadThread() {
		// The handler binds to the calling thread's looper, so it must be created here rather than
		// inside the worker.
		UpdateHandler handler = new UpdateHandler(this);
		// One message per download. UpdateTask fills in what before sending it.
		final Message message = new Message();
		new Thread(new UpdateTask(this, message, handler)).start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Started-only service; binding is not supported.
		return null;
	}

	@SuppressWarnings("deprecation")
	public void initNotification() {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notificationView = new RemoteViews(getPackageName(),
				R.layout.layout_notification);
		notificationView.setTextViewText(R.id.notificationTitle, "正在下载");
		notificationView.setTextViewText(R.id.notificationPercent, "0%");
		notificationView.setProgressBar(R.id.notificationProgress, 100, 0,
				false);
		notification.contentView = notificationView;
		notification.icon = R.drawable.ic_launcher;
		// The initial tap target reopens MainActivity, and SINGLE_TOP reuses it when it is already
		// on top.
		mainIntent = new Intent(UpdateService.this, MainActivity.class);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(UpdateService.this, 0,
				mainIntent, 0);
		notification.contentIntent = pendingIntent;
		notificationManager.notify(notificationId, notification);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The order matters. The APK file must be prepared before the worker reads its path, and
		// the notification must be built before the thread starts, because downloadFile uses its
		// fields.
		ZoneApkFile.prepareApkFile(zone);
		initNotification();
		startDownloadThread();
		return super.onStartCommand(intent, flags, startId);
	}
}
