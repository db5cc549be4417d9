/*
 * Handler that, for each message, replaces the radar's timer with a new Timer running ScanFeedTask
 * after one second, then every one to three seconds.
 */
package com.zalnelin.jinwan.games.main;

import android.os.Handler;
import android.os.Message;

import java.util.Random;
import java.util.Timer;

class FindRadarFeeder extends Handler {
		final FindRadar radar;
		FindRadarFeeder(FindRadar radar) {
			super();
			this.radar=radar;
		}

		@Override
		public void handleMessage(Message msg) {
			radar.timer = new Timer();
			radar.timer.schedule(new ScanFeedTask(this), 1000, (new Random().nextInt(3) + 1) * 1000);
			super.handleMessage(msg);
		}
	}
