/*
 * Message handler tied to the application context; its switch on msg.what has no cases, so it
 * ignores every message.
 */
package com.zalnelin.jinwan.games.global;

import android.os.Handler;
import android.os.Message;

/**
 * 
 * @ClassName: AppHandler
 * 
 */
class AppHandler extends Handler {

	final AppContext appContext;

	AppHandler(AppContext appContext) {
		super();
		this.appContext = appContext;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		}
	}
}
