/*
 * Holds one game room built from a server JSON object. The static parse method fills a fresh
 * instance through its setters, and only the room id has a getter in this class.
 */
package com.zalnelin.jinwan.games.model;

import com.zalnelin.jinwan.games.global.AppException;

import org.json.JSONException;
import org.json.JSONObject;

public class GameRoom {
	private int gameId;
	private String roomId;
	private int provinceId;
	private int cityId;
	private int roomIndex;
	private String roomName;

	/**
	 * Each numeric field arrives as a JSON string and goes through Integer.parseInt, so "12"
	 * becomes 12. A missing key throws JSONException, and text that is not an integer throws an
	 * unchecked NumberFormatException before the room is returned.
	 */
	public static GameRoom parse(JSONObject array) throws JSONException,
			AppException {
		GameRoom room = new GameRoom();
		room.setGameId(Integer.parseInt(array.getString("GameId")));
		room.setProvinceId(Integer.parseInt(array.getString("ProvinceId")));
		room.setCityId(Integer.parseInt(array.getString("CityId")));
		room.setRoomIndex(Integer.parseInt(array.getString("RoomIndex")));
		room.setRoomId(array.getString("RoomId"));
		room.setRoomName(array.getString("RoomName"));
		return room;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setRoomIndex(int roomIndex) {
		this.roomIndex = roomIndex;
	}
	
}
