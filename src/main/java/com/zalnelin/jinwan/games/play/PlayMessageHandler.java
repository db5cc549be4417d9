/*
 * Tells a tap from a hold on the main thread. What-code 0 marks the press and starts the
 * activity's press timer, and what-code 1 ends the press and checks the tick count in pressTicks.
 */
package com.zalnelin.jinwan.games.play;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 按下时开始计时，抬起时若为短按则切换顶部/底部栏的显示
 *
 */
class PlayMessageHandler extends Handler {
	final PlayActivity activity;

	PlayMessageHandler(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.pressed = true;
			activity.startPressTimer();
		} else if (msg.what == 1) {
			activity.pressed = false;
			// More than one tick counts as a hold and only resets the counter. Zero or one tick is
			// a tap that toggles the bars: they are shown without animation or hidden with their
			// exit animations.
			if (activity.pressTicks > 1) {
				activity.pressTicks = 0;
			} else {
				if (activity.topBar.getVisibility() == View.GONE) {
					activity.topBar.setVisibility(View.VISIBLE);
					activity.bottomBar.setVisibility(View.VISIBLE);
				} else {
					activity.topBar.clearAnimation();
					activity.bottomBar.clearAnimation();
					activity.topBar.setAnimation(activity.topExitAnim);
					activity.bottomBar.setAnimation(activity.bottomExitAnim);
					activity.topBar.startAnimation(activity.topExitAnim);
					activity.bottomBar.startAnimation(activity.bottomExitAnim);
					activity.topBar.setVisibility(View.GONE);
					activity.bottomBar.setVisibility(View.GONE);
				}
			}
		}
	}
}
