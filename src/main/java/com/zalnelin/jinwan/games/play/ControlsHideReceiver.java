/*
 * Hides the activity's top and bottom bars with their exit animations whenever a broadcast reaches
 * this receiver. The intent's contents are never read.
 */
package com.zalnelin.jinwan.games.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 接受消息隐藏控件
 *
 */
class ControlsHideReceiver extends BroadcastReceiver {
	final PlayActivity activity;

	ControlsHideReceiver(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Bars that are already GONE are skipped, so a repeated broadcast does not replay the exit
		// animation.
		if (activity.topBar.getVisibility() != View.GONE) {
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
