/*
 * Holds one item with its author, target user, counts, a dis value and a loc, built from a JSON
 * object by parse or rebuilt from a Parcel. parse reads every value with get(...).toString(), so
 * numbers and booleans arrive as their text. It also routes the picture through setUserPic, which
 * rewrites it to an _s path. The Parcel constructor and writeToParcel share one fixed order of
 * seventeen strings and one double. The fields are public, so code that assigns them directly
 * skips the setUserPic rewrite.
 */
package com.zalnelin.jinwan.games.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelin.jinwan.games.global.AppException;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ParcelCreator")
public class UserKKModel extends Entity implements Parcelable{
	private static final long serialVersionUID = 1L;
	
	public static final Creator<UserKKModel> CREATOR = new UserKKModelCreator();
		
	public UserKKModel(){
		
	}
	
	/**
	 * Reads in the order writeToParcel writes: sixteen strings, then dis as a double, then loc.
	 * Moving dis would misread every field after it.
	 */
	public UserKKModel(Parcel source){
		Key = source.readString();
		KKType = source.readString();
		KKMsg = source.readString();
		KKPicPath = source.readString();
		UserId = source.readString();
		GameId = source.readString();
		ToUserId = source.readString();
		UserName = source.readString();
		UserPic = source.readString();
		ToUserName = source.readString();
		age = source.readString();
		UserKKId = source.readString();
		CommentCount = source.readString();
		LikeCount = source.readString();
		isDoLike = source.readString();
		Sex = source.readString();
		dis = source.readDouble();
 		loc = source.readString();
		
	}
	
	/**
	 * A missing key makes get throw JSONException, and a JSON null turns into the text "null". dis
	 * must parse as a double: "3.5" gives 3.5, while non-numeric text throws
	 * NumberFormatException, which the throws Exception clause passes on.
	 */
	public static UserKKModel parse (JSONObject jobj) throws JSONException, AppException, Exception{
		UserKKModel item = new UserKKModel();
		item.setKey(jobj.get("Key").toString());
		item.setKKType(jobj.get("KKType").toString());
		item.setKKMsg(jobj.get("KKMsg").toString());
		item.setKKPicPath(jobj.get("KKPicPath").toString());
		item.setUserId(jobj.get("UserId").toString());
		item.setGameId(jobj.get("GameId").toString());
		item.setToUserId(jobj.get("ToUserId").toString());
		item.setUserName(jobj.get("UserName").toString());
		// The stored UserPic is the rewritten _s path, not the raw server value.
		item.setUserPic(jobj.get("UserPic").toString());
		item.setToUserName(jobj.get("ToUserName").toString());
		item.setAge(jobj.get("Age").toString());
		item.setUserKKId(jobj.get("UserKKId").toString());
		item.setCommentCount(jobj.get("CommentCount").toString());
		item.setLikeCount(jobj.get("LikeCount").toString());
		item.setSex(jobj.get("Sex").toString());
		
		item.setIsDoLike(jobj.get("IsDoLike").toString());	
		item.setDis(Double.parseDouble(jobj.get("dis").toString()));
		item.setLoc(jobj.get("loc").toString());
		
		return item;
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}
	public String getAge() {
		return age;
	}
	public String getCommentCount() {
		return CommentCount;
	}
	public double getDis() {
		return dis;
	}
	public String getGameId() {
		return GameId;
	}
	 
	public String getIsDoLike() {
		return isDoLike;
	}
	 
	public String getKKMsg() {
		return KKMsg;
	}
	public String getKKPicPath() {
		return KKPicPath;
	}
	public String getKKType() {
		return KKType;
	}
	public String getKey() {
		return Key;
	}
	public String getLikeCount() {
		return LikeCount;
	}

	public String getLoc() {
		return loc;
	}
	public String getSex() {
		return Sex;
	}
	public String getToUserId() {
		return ToUserId;
	}
	public String getToUserName() {
		return ToUserName;
	}
	public String getUserId() {
		return UserId;
	}
	public String getUserKKId() {
		return UserKKId;
	}
	public String getUserName() {
		return UserName;
	}
	public String getUserPic() {
		return UserPic;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setCommentCount(String commentCount) {
		CommentCount = commentCount;
	}
	public void setDis(double dis) {
		this.dis = dis;
	}
	public void setGameId(String gameId) {
		GameId = gameId;
	}
	 
	public void setIsDoLike(String isDoLike) {
		this.isDoLike = isDoLike;
	}
	 
	public void setKKMsg(String kKMsg) {
		KKMsg = kKMsg;
	}
	public void setKKPicPath(String kKPicPath) {
		KKPicPath = kKPicPath;
	}
	public void setKKType(String kKType) {
		KKType = kKType;
	}
	public void setKey(String key) {
		Key = key;
	}
	public void setLikeCount(String likeCount) {
		LikeCount = likeCount;
	}
	 
	public void setLoc(String loc) {
		this.loc = loc;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public void setToUserId(String toUserId) {
		ToUserId = toUserId;
	}
	public void setToUserName(String toUserName) {
		ToUserName = toUserName;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public void setUserKKId(String userKKId) {
		UserKKId = userKKId;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	
	/**
	 * Lowercases the whole path. When it contains .jpg, .jpeg or .png after index 0, checked in
	 * that order, it inserts _s before that extension; otherwise it keeps the original text and
	 * case. Example: "A/B.JPG" becomes "a/b_s.jpg". A null argument throws NullPointerException
	 * from toLowerCase.
	 */
	public void setUserPic(String picpath) {
		String lowerPicpath = picpath.toLowerCase();
		if (lowerPicpath.indexOf(".jpg")>0){
			this.UserPic = lowerPicpath.replace(".jpg", "_s.jpg");
		}else if(lowerPicpath.indexOf(".jpeg")>0){
			this.UserPic = lowerPicpath.replace(".jpeg", "_s.jpeg");
		}else if(lowerPicpath.indexOf(".png")>0){
			this.UserPic = lowerPicpath.replace(".png", "_s.png");
		}else{
			this.UserPic = picpath;
		}
		
		
	}
	
	/**
	 * Because these fields are public, direct assignment bypasses setUserPic, so UserPic may then
	 * hold a path without the _s suffix.
	 */
	public String Key;
	public String KKType;
	public String KKMsg;
	public String KKPicPath;
	public String UserId;
	public String GameId;
	public String ToUserId;
	public String UserName;
	public String UserPic;
	public String ToUserName;
	public String age;
	public String UserKKId;
	public String CommentCount;
	public String LikeCount;
	public String isDoLike;
	public String Sex;
	public double dis;
	public String loc;
	
	/**
	 * The order must match the Parcel constructor exactly, with dis written as a double between
	 * Sex and loc.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Key);
		dest.writeString(KKType);
		dest.writeString(KKMsg);
		dest.writeString(KKPicPath);
		dest.writeString(UserId);
		dest.writeString(GameId);
		dest.writeString(ToUserId);
		dest.writeString(UserName);
		dest.writeString(UserPic);
		dest.writeString(ToUserName);
		dest.writeString(age);
		dest.writeString(UserKKId);
		dest.writeString(CommentCount);
		dest.writeString(LikeCount);
		dest.writeString(isDoLike);
		dest.writeString(Sex);
		dest.writeDouble(dis);
		dest.writeString(loc);
		
	}
	
}
