/*
 * Handler that shows the description field of the JSONObject in msg.obj as a toast. A missing
 * field shows an empty string, since optString returns one.
 */
package com.zalnelin.jinwan.games.user;

import android.os.Handler;
import android.os.Message;

import com.zalnelin.jinwan.games.global.AppContext;

import org.json.JSONObject;

class RegisterMessageHandler extends Handler {
	final RegisterActivity activity;

	 RegisterMessageHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must hold a JSONObject; any other type fails this cast.
		JSONObject jobject = (JSONObject) msg.obj;
		AppContext.showToast(jobject.optString("description"));
		super.handleMessage(msg);
	}
}
