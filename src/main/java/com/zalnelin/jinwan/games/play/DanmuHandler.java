/*
 * Runs chat actions in the page by loading javascript: URLs built from the activity's typed or
 * recognised text, and switches the danmu toggle. All user text goes through escapeJs before it is
 * placed in a quoted JS string. The letterButton tag set by the toggle branch ("0" on, "1" off)
 * decides whether danmu text is played.
 */
package com.zalnelin.jinwan.games.play;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;

/**
 * 0：发送输入框内容；1：播放语音识别内容的弹幕；其他：切换弹幕开关
 *
 */
class DanmuHandler extends Handler {
	final PlayActivity activity;

	DanmuHandler(PlayActivity activity) {
		this.activity = activity;

	}

	// 转义后放入 JS 字符串字面量
	private static String escapeJs(String text) {
		// Backslashes are doubled first so the backslashes added later for quotes and newlines are
		// not doubled again; e.g. a"b\ becomes a\"b\\. A null gives the bare word null, which
		// callers wrap in quotes, so the page sees the text "null".
		if (text == null) {
			return "null";
		}
		return text.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r")
				.replace("%", "\\x25");
	}

	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 0) {
			if (activity.netType == 1) {
				activity.webView
						.loadUrl("javascript:document.getElementById(\"lblInput\").textContent=\""
								+ escapeJs(activity.chatInput.getText().toString())
								+ "\";");
			} else {
				if (activity.letterButton.getTag() == "0") {
					activity.webView
							.loadUrl("javascript:CW.DanmuManager.getInstance().playDanMu(1, \"房间\", \""
									+ escapeJs(activity.user.getNickname())
									+ "\", \""
									+ escapeJs(activity.chatInput.getText().toString())
									+ "\");");
				}
			}
			activity.receivedContent = "";
			activity.chatInput.setText("");
		} else if (msg.what == 1) {
			// msg.obj must be a String[] with at least two entries: index 1 fills the sender slot
			// and index 0 the message slot.
			String[] line = (String[]) msg.obj;
			if (activity.letterButton.getTag() == "0") {
				activity.webView
						.loadUrl("javascript:CW.DanmuManager.getInstance().playDanMu(1, \"房间\", \""
								+ escapeJs(line[1])
								+ "\", \""
								+ escapeJs(line[0]) + "\");");
			}
			activity.receivedContent = "";
		} else {
			// msg.obj must be a non-null Boolean here, because unboxing null would throw.
			if ((Boolean) msg.obj) {
				activity.letterButton.setTag("0");
				activity.letterButton
						.setBackground(activity.getResources()
								.getDrawable(R.drawable.caption_on));
				AppContext.showToastShort("弹幕开启");
			} else {
				activity.letterButton.setTag("1");
				activity.letterButton
						.setBackground(activity.getResources()
								.getDrawable(R.drawable.caption_off));
				AppContext.showToastShort("弹幕关闭");
			}
		}
		super.handleMessage(msg);
	}

}
