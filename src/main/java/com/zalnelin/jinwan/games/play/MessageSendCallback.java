/*
 * Logs the outcome of one chat send. On success it logs the sent text when the content is a
 * TextMessage. On failure it logs the message id with the error code's value. Progress updates are
 * ignored.
 */
package com.zalnelin.jinwan.games.play;

import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

class MessageSendCallback implements RongIMClient.SendMessageCallback {
	final PlayActivity activity;
	/**
	 * Kept from construction because onSuccess receives only a message id, not the content that
	 * was sent.
	 */
	private final RongIMClient.MessageContent content;
	
	MessageSendCallback(PlayActivity act, RongIMClient.MessageContent msg) {
		activity = act;
		content = msg;
	}
	
	 @Override
     public void onSuccess(int messageId) {        
         if (content instanceof TextMessage) {        
             TextMessage textMessage = (TextMessage) content;        
             Log.d("sendMessage", "" + textMessage.getContent());   
         }
     }
	 @Override
     public void onError(int messageId, RongIMClient.SendMessageCallback.ErrorCode e) {
         Log.d("sendMessage", messageId + "\u53d1\u9001\u6d88\u606f\u5931\u8d25----ErrorCode----" + e.getValue());
     }
	 @Override
     public void onProgress(int messageId, int percent) {
     }
	
}
