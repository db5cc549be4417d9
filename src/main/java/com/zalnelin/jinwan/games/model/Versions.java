/*
 * Holds the result of a version check: current and newest version strings, a download address, a
 * state and a message. parse fills it from a server JSON object, and writeToParcel and the Parcel
 * constructor carry the same five strings in a shared sequence.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelin.jinwan.games.global.AppException;

import org.json.JSONException;
import org.json.JSONObject;

public class Versions extends Entity implements Parcelable {

	public Versions() {
		super();
	}

	private String updateversion;//当前版
	private String newversion;//最新版
	private String updateurl;//下载更新地址
	private String state;//状态
	private String statemsg;//说明
	
	/**
	 * The JSON keys are all lowercase, and each value is converted with toString, so a numeric
	 * state of 1 becomes "1". A missing key throws JSONException.
	 */
	public static Versions parse(JSONObject jsonObject) throws JSONException, AppException {
		Versions versions = new Versions();
		versions.setUpdateversion(jsonObject.get("updateversion").toString());
		versions.setNewversion(jsonObject.get("newversion").toString());
		versions.setUpdateurl(jsonObject.get("updateurl").toString());
		versions.setState(jsonObject.get("state").toString());
		versions.setStatemsg(jsonObject.get("statemsg").toString());
		return versions;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Reads the five strings in the same sequence writeToParcel writes them.
	 */
	public Versions(Parcel in) {
		updateversion = in.readString();
		newversion = in.readString();
		updateurl = in.readString();
		state = in.readString();
		statemsg = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(updateversion);
		dest.writeString(newversion);
		dest.writeString(updateurl);
		dest.writeString(state);
		dest.writeString(statemsg);
	}

	/**
	 * Android finds this public static final field by the name CREATOR when it unparcels a
	 * Versions object.
	 */
	public static final Parcelable.Creator<Versions> CREATOR = new VersionsCreator();
	public String getNewversion() {
		return newversion;
	}

	public String getState() {
		return state;
	}

	public String getStatemsg() {
		return statemsg;
	}

	public String getUpdateurl() {
		return updateurl;
	}

	public String getUpdateversion() {
		return updateversion;
	}

	public void setNewversion(String newversio) {
		this.newversion = newversio;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStatemsg(String statemsg) {
		this.statemsg = statemsg;
	}

	public void setUpdateurl(String updateurl) {
		this.updateurl = updateurl;
	}

	public void setUpdateversion(String updateversion) {
		this.updateversion = updateversion;
	}
}
