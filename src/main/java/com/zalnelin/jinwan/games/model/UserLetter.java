/*
 * Models one private letter between two users, filled either from a server JSON object by parse or
 * from an Android Parcel. The Parcel constructor reads values in the sequence writeToParcel writes
 * them, and CREATOR lets Android find that constructor. Some fields are only reachable through
 * setters: parse never sets issystem, lettercount or iscommsg.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelin.jinwan.games.global.AppException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLetter extends Base implements Parcelable {
	private String userletterid;
	private String sendid;
	private String sendnickname;
	private String recvid;
	private String recvnickname;
	private String title;
	private String letter;
	private String sendheadpic;
	private String senddate;
	private boolean isopen;
	private boolean issystem;
	private int lettertype;
	/**
	 * Starts at 0 and keeps that value after parse, because parse does not set it.
	 */
	private int lettercount = 0;
	private boolean iscommsg;

	public UserLetter() {
	}

	/**
	 * Must read in exactly the sequence writeToParcel writes, because a Parcel has no field names.
	 * Each boolean is stored as a single value and is true only when it equals 1.
	 */
	public UserLetter(Parcel in) {
		userletterid = in.readString();
		sendid = in.readString();
		sendnickname = in.readString();
		recvid = in.readString();
		recvnickname = in.readString();
		title = in.readString();
		letter = in.readString();
		sendheadpic = in.readString();
		senddate = in.readString();
		isopen = in.readByte() == 1;
		issystem = in.readByte() == 1;
		lettertype = in.readInt();
		lettercount = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Every value is read with getString, so a missing key throws JSONException. The numeric
	 * fields are converted with parseLong or parseInt, which throw an unchecked
	 * NumberFormatException on non-numeric text.
	 */
	public static UserLetter parse(JSONObject jsonObject) throws JSONException,
			AppException {
		UserLetter userletter = new UserLetter();
		userletter.setUserletterid(jsonObject.getString("UserLetterId"));
		userletter.setSendid(jsonObject.getString("SendId"));
		userletter.setSendnickname(jsonObject.getString("SendNickName"));
		userletter.setRecvid(jsonObject.getString("RecvId"));
		userletter.setRecvnickname(jsonObject.getString("RecvNickName"));
		userletter.setTitle(jsonObject.getString("Title"));
		userletter.setLetter(jsonObject.getString("Letter"));
		userletter.setSendheadpic(jsonObject.getString("SendHeadPic"));
		// Strips the "/Date(" and ")/" wrapper, parses the remaining millisecond count and divides
		// it by 1000 to get seconds. For example, "/Date(12345000)/" becomes 12345000, then
		// "12345". Any extra characters left inside the wrapper make parseLong throw.
		userletter.setSenddate(String.valueOf(Long.parseLong((jsonObject.getString("SendDate").replace("/Date(", "").replace(")/", ""))) / 1000));
		// Boolean.parseBoolean yields true only for "true" in any letter case. Every other string,
		// including "1", gives false.
		userletter.setIsopen(Boolean.parseBoolean(jsonObject.getString("IsOpen")));
		userletter.setLettertype(Integer.parseInt(jsonObject.getString("LetterType")));
		return userletter;
	}

	public boolean getIscommsg() {
		return iscommsg;
	}

	public boolean getIsopen() {
		return isopen;
	}

	public boolean getIssystem() {
		return issystem;
	}

	public String getLetter() {
		return letter;
	}

	public int getLettercount() {
		return lettercount;
	}

	public int getLettertype() {
		return lettertype;
	}

	public String getRecvid() {
		return recvid;
	}

	public String getRecvnickname() {
		return recvnickname;
	}

	public String getSenddate() {
		return senddate;
	}

	public String getSendheadpic() {
		return sendheadpic;
	}

	public String getSendid() {
		return sendid;
	}

	public String getSendnickname() {
		return sendnickname;
	}

	public String getTitle() {
		return title;
	}

	public String getUserletterid() {
		return userletterid;
	}

	public void setIscommsg(boolean iscommsg) {
		this.iscommsg = iscommsg;
	}

	public void setIsopen(boolean isopen) {
		this.isopen = isopen;
	}

	public void setIssystem(boolean issystem) {
		this.issystem = issystem;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public void setLettercount(int lettercount) {
		this.lettercount = lettercount;
	}

	public void setLettertype(int lettertype) {
		this.lettertype = lettertype;
	}

	public void setRecvid(String recvid) {
		this.recvid = recvid;
	}

	public void setRecvnickname(String recvnickname) {
		this.recvnickname = recvnickname;
	}

	public void setSenddate(String senddate) {
		this.senddate = senddate;
	}

	public void setSendheadpic(String sendheadpic) {
		this.sendheadpic = sendheadpic;
	}

	public void setSendid(String sendid) {
		this.sendid = sendid;
	}

	public void setSendnickname(String sendnickname) {
		this.sendnickname = sendnickname;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserletterid(String userletterid) {
		this.userletterid = userletterid;
	}

	/**
	 * Writes the nine strings first, then the flags and the two ints. The Parcel constructor must
	 * consume them in this same sequence. iscommsg is not written, so after a round trip it reads
	 * back as false.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userletterid);
		dest.writeString(sendid);
		dest.writeString(sendnickname);
		dest.writeString(recvid);
		dest.writeString(recvnickname);
		dest.writeString(title);
		dest.writeString(letter);
		dest.writeString(sendheadpic);
		dest.writeString(senddate);
		dest.writeByte((byte) (isopen ? 1 : 0));
		dest.writeInt((byte) (issystem ? 1 : 0));
		dest.writeInt(lettertype);
		dest.writeInt(lettercount);
	}

	/**
	 * Android finds this public static final field by the name CREATOR when it unparcels a
	 * UserLetter.
	 */
	public static final Parcelable.Creator<UserLetter> CREATOR = new UserLetterCreator();
}
