/*
 * SMS SDK callback that forwards results to the registration activity. A completed code submission
 * posts an empty message to mainHandler after 400 ms; completed events of other kinds send
 * nothing. A result that is not complete and carries data is read as a Throwable whose message is
 * JSON, and that object is sent to secondaryHandler.
 */
package com.zalnelin.jinwan.games.user;

import android.os.Message;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import org.json.JSONObject;

class SmsEventHandler extends EventHandler {
	
	final RegisterActivity activity;

	 SmsEventHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterEvent(int i, int j, Object d) {
		if (j == SMSSDK.RESULT_COMPLETE) {
			if (i == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
				Message message = Message.obtain();
				activity.mainHandler.sendMessageDelayed(message, 400L);
			}
		} else if (d != null) {
			// If the data is not a Throwable or its message is not valid JSON, the exception is
			// swallowed and no message is sent.
			try {
				Throwable throwable = (Throwable) d;
				JSONObject jsonobject = new JSONObject(
						throwable.getMessage());
				Message message1 = Message.obtain();
				message1.obj = jsonobject;
				activity.secondaryHandler.sendMessage(message1);
			} catch (Exception exception) {
			}
		}
		super.afterEvent(i, j, d);
	}

	@Override
	public void beforeEvent(int i, Object d) {
		super.beforeEvent(i, d);
	}
}
