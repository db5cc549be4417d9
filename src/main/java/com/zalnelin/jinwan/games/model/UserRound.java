/*
 * Models a nearby or related user: profile text, distance, sex, age, the user's game list and a
 * last-date value. parse builds one from a server JSON object, and writeToParcel and the Parcel
 * constructor carry the same nine values in a shared sequence. getPicPath derives size variants of
 * the picture path by inserting a suffix before the extension.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelin.jinwan.games.global.AppException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRound extends Base implements Parcelable {

	/**
	 * Relation codes between the current user and this user, kept as int constants in this class.
	 */
	public static final int RELATION_TYPE_BOTH = 1;
	public static final int RELATION_TYPE_FANS_HIM = 2;
	public static final int RELATION_TYPE_NULL = 3;
	public static final int RELATION_TYPE_FANS_ME = 4;
	
	/**
	 * 添加关注
	 */
	public static final int RELATION_ACTION_ADD = 1;
	
	/**
	 * 移除关注
	 */
	public static final int RELATION_ACTION_DELETE = 0;

	/**
	 * The distance arrives under the lowercase JSON key "dis" but is stored here as Dis.
	 */
	private String UserId;
	private String NickName;
	private String Sign;
	private String PicPath;
	private String Dis;
	private String Sex;
	private int Age;
	private String[] GameList;
	private String LastDate;
	

	public UserRound() {
	}

	public static UserRound parse(JSONObject jsonObject) throws JSONException,
			AppException {
		UserRound user = new UserRound();
		user.setUserId(jsonObject.getString("UserId"));
		user.setNickName(jsonObject.getString("NickName"));
		user.setSign(jsonObject.getString("Sign"));
		user.setPicPath(jsonObject.getString("PicPath"));
		user.setDis(jsonObject.getString("dis"));
		user.setSex(jsonObject.getString("Sex"));
		user.setAge(jsonObject.getInt("Age"));
		user.setGameList(jsonObject.getJSONArray("GameList"));
		// getInt returns an int, which is then turned into a string, so a JSON value of 42 is
		// stored as "42".
		user.setLastDate(jsonObject.getInt("LastDate")+"");
		return user;
	}

	public int getAge() {
		return Age;
	}

	public String getDis() {
		return Dis;
	}

	public String[] getGameList() {
		return GameList;
	}

	public String getLastDate() {
		return LastDate;
	}

	public String getNickName() {
		return NickName;
	}

	/**
	 * @param type	1:大图显示
	 * 			2:普通显示
	 * 			3:小图显示
	 */
	public String getPicPath(int type) {
		String result = "";
		switch (type) {
		case 1:
			if(PicPath.endsWith(".jpeg")) {
				result = PicPath.replace(".jpeg", "_b.jpeg");
			}
			if(PicPath.endsWith(".jpg")) {
				result = PicPath.replace(".jpg", "_b.jpg");
			}
			break;
		case 2:
			if(PicPath.endsWith(".jpeg")) {
				result = PicPath.replace(".jpeg", "_n.jpeg");
			}
			if(PicPath.endsWith(".jpg")) {
				result = PicPath.replace(".jpg", "_n.jpg");
			}
			break;
		case 3:
			if(PicPath.endsWith(".jpeg")) {
				result = PicPath.replace(".jpeg", "_s.jpeg");
			}
			if(PicPath.endsWith(".jpg")) {
				result = PicPath.replace(".jpg", "_s.jpg");
			}
			break;
		default:
			result = PicPath;
			break;
		}
		return result;
	}

	public String getSex() {
		return Sex;
	}

	public String getSign() {
		return Sign;
	}

	public String getUserId() {
		return UserId;
	}

	public void setAge(int age) {
		Age = age;
	}

	public void setDis(String dis) {
		Dis = dis;
	}

	/**
	 * An empty array gives a zero-length array, not null. If reading an element throws
	 * JSONException, that slot is left null and the loop continues with the next element.
	 */
	public void setGameList(JSONArray array) {
		if (array.length() == 0) {
			GameList = new String[0];
		} else {
			GameList = new String[array.length()];
			for (int i = 0; i < array.length(); i++) {
				try {
					if(array.getString(i)!=null){
						GameList[i] = array.getString(i);
					} else {
						GameList[i] = "";
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void setLastDate(String lastDate) {
		LastDate = lastDate;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public void setPicPath(String picPath) {
		PicPath = picPath;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public void setSign(String sign) {
		Sign = sign;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * LastDate is written before Sex, which differs from the field order. The Parcel constructor
	 * must follow this write sequence, not the declarations.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(UserId);
		dest.writeString(NickName);
		dest.writeString(Sign);
		dest.writeString(PicPath);
		dest.writeString(Dis);
		dest.writeString(LastDate);
		dest.writeString(Sex);
		dest.writeInt(Age);
		dest.writeStringArray(GameList);
	}

	/**
	 * Mirrors writeToParcel exactly, ending with the string array written by writeStringArray.
	 */
	public UserRound(Parcel in) {
		UserId = in.readString();
		NickName = in.readString();
		Sign = in.readString();
		PicPath = in.readString();
		Dis = in.readString();
		LastDate = in.readString();
		Sex = in.readString();
		Age = in.readInt();
		GameList = in.createStringArray();
	}

	/**
	 * Android finds this public static final field by the name CREATOR when it unparcels a
	 * UserRound.
	 */
	public static final Parcelable.Creator<UserRound> CREATOR = new UserRoundCreator();

}
