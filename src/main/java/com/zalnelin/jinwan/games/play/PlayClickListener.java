/*
 * On click it sends the typed message through sendTextMessage unless netType is 1, and then always
 * posts what-code 0 to chatHandler.
 */
package com.zalnelin.jinwan.games.play;

import android.view.View;

/**
 * 发送聊天消息到自己的webview或者开房后发送房间内的消息
 *
 */
class PlayClickListener implements View.OnClickListener {
	final PlayActivity activity;

	PlayClickListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.netType != 1) {
			activity.sendTextMessage();
		}
		activity.chatHandler.sendEmptyMessage(0);
	}
}
