/*
 * Runs on a worker thread, downloading downloadUrl into the APK file. It sends the prepared
 * message to the handler with what 1 when bytes were written, or what 0 when any exception is
 * thrown.
 */
package com.zalnelin.jinwan.games.service;

import android.os.Handler;
import android.os.Message;

import com.zalnelin.jinwan.games.utils.ZoneApkFile;

class UpdateTask implements Runnable {
	final UpdateService service;
	private final Message message;
	private final Handler handler;

	UpdateTask(UpdateService service, Message message, Handler handler) {
		this.service = service;
		this.message = message;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			long size = service.downloadFile(UpdateService.downloadUrl,
					ZoneApkFile.apkFile.toString());
			// A zero-byte download sends no message, so the notification keeps its progress view.
			if (size > 0) {
				message.what = 1;
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			message.what = 0;
			handler.sendMessage(message);
		}
	}
}
