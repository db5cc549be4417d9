/*
 * Holds one leaderboard entry: rank, user id, score, user name and picture path, all kept as
 * strings. parse fills it from a server JSON object, and the Parcel constructor and writeToParcel
 * carry the same five values in the same sequence.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelin.jinwan.games.global.AppException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRank extends Entity implements Parcelable {

	public UserRank() {
		super();
	}

	/**
	 * Only the rank is private. The other four fields can be read or written directly as well as
	 * through their accessors.
	 */
	private String _Rank;
	public String _UserId;
	public String _Score;
	public String _UserName;
	public String _PicPath;

	/**
	 * Each value goes through get().toString(), so any JSON type is accepted and a number such as
	 * 12 becomes "12". A missing key throws JSONException.
	 */
	public static UserRank parse(JSONObject jsonObject) throws JSONException,
			AppException {
		UserRank userrank = new UserRank();
		userrank.setRank(jsonObject.get("Rank").toString());
		userrank.setUserId(jsonObject.get("UserId").toString());
		userrank.setScore(jsonObject.get("Score").toString());
		userrank.setUserName(jsonObject.get("UserName").toString());
		userrank.setPicPath(jsonObject.get("PicPath").toString());
		return userrank;
	}

	/**
	 * Reads the five strings in the same sequence writeToParcel writes them.
	 */
	public UserRank(Parcel in) {
		_Rank = in.readString();
		_UserId = in.readString();
		_Score = in.readString();
		_UserName = in.readString();
		_PicPath = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(_Rank);
		dest.writeString(_UserId);
		dest.writeString(_Score);
		dest.writeString(_UserName);
		dest.writeString(_PicPath);
	}

	/**
	 * Android finds this public static final field by the name CREATOR when it unparcels a
	 * UserRank.
	 */
	public static final Parcelable.Creator<UserRank> CREATOR = new UserRankCreator();

	public String getPicPath() {
		return _PicPath;
	}

	public String getRank() {
		return _Rank;
	}

	public String getScore() {
		return _Score;
	}

	public String getUserId() {
		return _UserId;
	}

	public String getUserName() {
		return _UserName;
	}

	public void setPicPath(String _PicPath) {
		this._PicPath = _PicPath;
	}

	public void setRank(String _Rank) {
		this._Rank = _Rank;
	}

	public void setScore(String _Score) {
		this._Score = _Score;
	}

	public void setUserId(String _UserId) {
		this._UserId = _UserId;
	}

	public void setUserName(String _UserName) {
		this._UserName = _UserName;
	}

}
