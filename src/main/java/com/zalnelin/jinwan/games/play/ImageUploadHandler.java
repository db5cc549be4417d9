/*
 * Handler that converts each message's obj to a string and passes it to the activity's uploadImage
 * on the handler's thread.
 */
package com.zalnelin.jinwan.games.play;

import android.os.Handler;
import android.os.Message;

class ImageUploadHandler extends Handler {
	final PlayActivity activity;

	ImageUploadHandler(PlayActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.uploadImage(msg.obj.toString());
		super.handleMessage(msg);
	}
}
