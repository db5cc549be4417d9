/*
 * Closes the given AddDynamicAct as soon as any message reaches this handler; the message's what
 * and contents are ignored.
 */
package com.zalnelin.jinwan.games.find;

import android.os.Handler;
import android.os.Message;

class AddDynamicFinishHandler extends Handler {
	final AddDynamicAct activity;

	AddDynamicFinishHandler(AddDynamicAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.finish();
	}
}
