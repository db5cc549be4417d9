/*
 * Counts how long a press lasts: while pressed stays true, it sleeps 100 ms and then adds one to
 * pressTicks, so holding for about 300 ms gives 3.
 */
package com.zalnelin.jinwan.games.play;

import android.util.Log;

/**
 * 计时器线程
 *
 */
class TimerThread extends Thread {
	final PlayActivity activity;

	TimerThread(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.pressed) {
			try {
				Thread.sleep(100);
				activity.pressTicks++;
				Log.d("info", "timing:timer=" + activity.pressTicks);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

}
