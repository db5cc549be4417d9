/*
 * Thread that prepares a Looper and then runs its message loop, which blocks until that looper is
 * quit.
 */
package com.zalnelin.jinwan.games.global;

import android.os.Looper;

class LooperThread extends Thread {

	final AppException exception;

	LooperThread(AppException exception) {
		this.exception = exception;
	}

	@Override
	public void run() {
		Looper.prepare();
		Looper.loop();
	}
}
