/*
 * Receives chat room messages and decodes each payload as a JSON object. It forwards the payload's
 * content and extra fields to the activity's chat handler. Payloads that fail to parse or lack
 * either field are dropped after a stack trace.
 */
package com.zalnelin.jinwan.games.play;

import android.os.Message;

import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class ChatMessageListener implements RongIMClient.OnReceiveMessageListener {
	final PlayActivity activity;
	ChatMessageListener(PlayActivity act) {
		activity=act;
	}
	@Override
	public void onReceived(RongIMClient.Message message, int left) {
		RongIMClient.MessageContent content = message.getContent();
		String str = new String(content.encode());
		JSONTokener jsonParser = new JSONTokener(str);
		JSONObject receiveJson;
		try {
			receiveJson = (JSONObject) jsonParser.nextValue();
			// Both fields travel together in one what=1 message as a two-element array, posted to
			// the handler with a 200 ms delay.
			Message msg = Message.obtain();
			msg.what = 1;
			// Each line travels in its own message: content, then extra (the sender's name).
			msg.obj = new String[] { receiveJson.getString("content"), receiveJson.getString("extra") };
			activity.chatHandler.sendMessageDelayed(msg, 200);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
