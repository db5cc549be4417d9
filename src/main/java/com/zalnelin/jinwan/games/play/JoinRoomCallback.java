/*
 * Callback for the chat room join request. Success only prints a console line and errors are
 * ignored, so the outcome never reaches the activity.
 */
package com.zalnelin.jinwan.games.play;

import io.rong.imlib.RongIMClient;

class JoinRoomCallback implements RongIMClient.OperationCallback {
	final ChatRoomJoinHandler handler;
	JoinRoomCallback(ChatRoomJoinHandler joinRoomHandler) {
		 handler= joinRoomHandler;
	}

	@Override
	public void onError(RongIMClient.OperationCallback.ErrorCode errorCode) {
		
	}

	@Override
	public void onSuccess() {
		System.out.println("--enter --");
	}
}
