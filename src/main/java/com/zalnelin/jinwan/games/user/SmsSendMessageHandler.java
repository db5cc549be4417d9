/*
 * Send hook for the SMS SDK; onSendMessage returns false for any arguments it is given.
 */
package com.zalnelin.jinwan.games.user;

import cn.smssdk.OnSendMessageHandler;

class SmsSendMessageHandler implements OnSendMessageHandler {
	final RegisterActivity activity;

	 SmsSendMessageHandler(RegisterActivity activity) {
		 this.activity = activity;
	}

	@Override
	public boolean onSendMessage(String s, String s1) {
		return false;
	}
}
