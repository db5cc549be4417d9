/*
 * Holds the current user's own rank figures, all kept as strings: a score plus global, country and
 * city scores. parse and the Parcel round trip each carry five values. UserName is neither parsed
 * nor parcelled, so it holds only what setUserName assigns.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelin.jinwan.games.global.AppException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSelfRank extends Entity implements Parcelable {

	public UserSelfRank() {
		super();
	}

	private String UserId;
	private String GlobalScore;
	private String CountryScore;
	private String CityScore;
	private String Score;
	private String UserName;

	/**
	 * Reads the same five strings in the sequence writeToParcel writes them. UserName is not among
	 * them and stays null.
	 */
	public UserSelfRank(Parcel in) {
		UserId = in.readString();
		GlobalScore = in.readString();
		CountryScore = in.readString();
		CityScore = in.readString();
		Score = in.readString();
	}

	/**
	 * Each value goes through get().toString(), so a numeric 150 becomes "150" and any JSON type
	 * is accepted. A missing key throws JSONException.
	 */
	public static UserSelfRank parse(JSONObject jsonObject)
			throws JSONException, AppException {
		UserSelfRank userselfrank = new UserSelfRank();
		userselfrank.setUserId(jsonObject.get("UserId").toString());
		userselfrank.setGlobalScore(jsonObject.get("GlobalScore").toString());
		userselfrank.setCountryScore(jsonObject.get("CountryScore").toString());
		userselfrank.setCityScore(jsonObject.get("CityScore").toString());
		userselfrank.setScore(jsonObject.get("Score").toString());
		return userselfrank;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(UserId);
		dest.writeString(GlobalScore);
		dest.writeString(CountryScore);
		dest.writeString(CityScore);
		dest.writeString(Score);
	}

	/**
	 * Android finds this public static final field by the name CREATOR when it unparcels a
	 * UserSelfRank.
	 */
	public static final Parcelable.Creator<UserSelfRank> CREATOR = new UserSelfRankCreator();

	public String getCityScore() {
		return CityScore;
	}

	public String getCountryScore() {
		return CountryScore;
	}

	public String getGlobalScore() {
		return GlobalScore;
	}

	public String getScore() {
		return Score;
	}

	public String getUserId() {
		return UserId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setCityScore(String cityScore) {
		CityScore = cityScore;
	}

	public void setCountryScore(String countryScore) {
		CountryScore = countryScore;
	}

	public void setGlobalScore(String globalScore) {
		GlobalScore = globalScore;
	}

	public void setScore(String score) {
		Score = score;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

}
