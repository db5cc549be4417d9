/*
 * Handles the chat room list response. It parses the reply, takes the first room, stores that
 * room's id on the activity and asks the chat client to join the room. Parse errors are printed
 * and skip the join. The superclass callback runs either way.
 */
package com.zalnelin.jinwan.games.play;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.GameRoom;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ChatRoomJoinHandler extends JsonHttpResponseHandler {
	final PlayActivity activity;

	ChatRoomJoinHandler(PlayActivity act) {
		activity = act;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			Result chatRoomResult = Result.parse(response);
			GameRoom room = GameRoom.parse(chatRoomResult.getObjData()
					.getJSONObject(0));
			System.out.println("room----" + room.getRoomId());
			// The id is stored before joining because sendChatMessage addresses every outgoing
			// message to chatRoomId.
			activity.chatRoomId = room.getRoomId();
			activity.chatClient.joinChatRoom(room.getRoomId(), 5,
					new JoinRoomCallback(ChatRoomJoinHandler.this));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (AppException e) {
			e.printStackTrace();
		}
		super.onSuccess(statusCode, headers, response);
	}
}
