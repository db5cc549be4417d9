/*
 * Carries one comment on a game as nine strings, filled either from a server JSON object by parse
 * or from a Parcel written by writeToParcel. Both parcel methods use the fixed order CommentID,
 * ContentGameID, AddedDate, Rate, Body, ParentCommentID, UserId, NickName, Pic, and the two must
 * stay in step. getPic derives sized image addresses from the stored Pic by inserting a suffix
 * before the file extension.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelin.jinwan.games.global.AppException;

import org.json.JSONException;
import org.json.JSONObject;

public class GameComment extends Entity implements Parcelable {

	private static final long serialVersionUID = -3376380441354446400L;

	private String CommentID;
	private String ContentGameID;
	private String AddedDate; // 发布时间
	private String Rate;
	private String Body;
	private String ParentCommentID;
	private String UserId; // 发布人编号
	private String NickName;
	private String Pic;

	public static final Creator<GameComment> CREATOR = new GameCommentCreator();

	public GameComment() {
	}

	public GameComment(Parcel source) {

		CommentID = source.readString();
		ContentGameID = source.readString();
		AddedDate = source.readString();
		Rate = source.readString();
		Body = source.readString();
		ParentCommentID = source.readString();
		UserId = source.readString();
		NickName = source.readString();
		Pic = source.readString();
	}

	public static GameComment parse(JSONObject jobj) throws JSONException,
			AppException {
		GameComment gamecomment = new GameComment();
		gamecomment.setCommentID(jobj.get("CommentID").toString());
		gamecomment.setContentGameID(jobj.get("ContentGameID").toString());
		// AddedDate alone goes through getInt, so a value that is neither a number nor a numeric
		// string throws JSONException and fails the whole parse. A number such as 1400000000 is
		// stored as its decimal string "1400000000".
		gamecomment.setAddedDate(String.valueOf(jobj.getInt("AddedDate")));
		gamecomment.setRate(jobj.get("Rate").toString());
		gamecomment.setBody(jobj.get("Body").toString());
		gamecomment.setParentCommentID(jobj.get("ParentCommentID").toString());
		gamecomment.setUserId(jobj.get("UserId").toString());
		gamecomment.setNickName(jobj.get("NickName").toString());
		gamecomment.setPic(jobj.get("Pic").toString());

		return gamecomment;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAddedDate() {
		return AddedDate;
	}

	public String getBody() {
		return Body;
	}

	public String getCommentID() {
		return CommentID;
	}

	public String getContentGameID() {
		return ContentGameID;
	}

	public String getNickName() {
		return NickName;
	}

	public String getParentCommentID() {
		return ParentCommentID;
	}

	/**
	 * Sizes 1, 2 and 3 insert _b, _n and _s before a .jpg or .jpeg extension; for example, size 2
	 * turns a/p.jpg into a/p_n.jpg. Any other size returns Pic as it is. A null or empty Pic gives
	 * "", and so does a size of 1 to 3 when Pic ends in neither extension. The .jpg test cannot
	 * match a name ending in .jpeg, so at most one branch changes the result.
	 */
	public String getPic(int size) {
		String result = "";
		if (Pic != null && Pic.length() > 0) {
			switch (size) {
			case 1:
				if (Pic.endsWith(".jpeg"))
					result = Pic.replace(".jpeg", "_b.jpeg");

				if (Pic.endsWith(".jpg"))
					result = Pic.replace(".jpg", "_b.jpg");
				break;
			case 2:
				if (Pic.endsWith(".jpeg"))
					result = Pic.replace(".jpeg", "_n.jpeg");

				if (Pic.endsWith(".jpg"))
					result = Pic.replace(".jpg", "_n.jpg");
				break;

			case 3:
				if (Pic.endsWith(".jpeg"))
					result = Pic.replace(".jpeg", "_s.jpeg");

				if (Pic.endsWith(".jpg"))
					result = Pic.replace(".jpg", "_s.jpg");
				break;
			default:
				result = Pic;
				break;
			}
		}
		return result;
	}

	public String getRate() {
		return Rate;
	}

	public String getUserId() {
		return UserId;
	}

	public void setAddedDate(String addedDate) {
		AddedDate = addedDate;
	}

	public void setBody(String body) {
		Body = body;
	}

	public void setCommentID(String commentID) {
		CommentID = commentID;
	}

	public void setContentGameID(String contentGameID) {
		ContentGameID = contentGameID;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public void setParentCommentID(String parentCommentID) {
		ParentCommentID = parentCommentID;
	}

	public void setPic(String pic) {
		Pic = pic;
	}

	public void setRate(String rate) {
		Rate = rate;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.CommentID);
		dest.writeString(this.ContentGameID);
		dest.writeString(this.AddedDate);
		dest.writeString(this.Rate);
		dest.writeString(this.Body);
		dest.writeString(this.ParentCommentID);
		dest.writeString(this.UserId);
		dest.writeString(this.NickName);
		dest.writeString(this.Pic);
	}

}
