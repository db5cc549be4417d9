/*
 * Holds one user's profile as strings. It is filled either from a server JSON object by parse or
 * from a Parcel when passed between Android components. The Parcel constructor and writeToParcel
 * share a fixed order of sixteen string fields, so the two must change together. Account, Pwd,
 * sortLetters, platformType and the two flags travel through neither path and are set only through
 * their setters. getPicpath derives sized picture paths from the one stored path.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class User extends Base implements Parcelable {

	public static final int RELATION_ACTION_DELETE = 0;
	public static final int RELATION_ACTION_ADD = 1;
	
	public static final int RELATION_TYPE_BOTH = 1;
	public static final int RELATION_TYPE_FANS_HIM = 2;
	public static final int RELATION_TYPE_NULL = 3;
	public static final int RELATION_TYPE_FANS_ME = 4;

	/**
	 * Account and Pwd are not read by parse and not written to the Parcel, so a copy rebuilt from
	 * a Parcel has them null.
	 */
	private String Account;
	private String Pwd;
	private String Userid;
	private String Userkey;
	private String Nickname;
	private String Sex;
	private String Province;
	private String City;
	private String Sign;
	private String Picpath;
	private String Age;
	private String Mobile;
	private String Viplevel;
	private String Money;
	private String email;
	private String MsgToken;
	private String Lat;
	private String Lon;

	/**
	 * These four are local state only; after unparcelling, the strings are null and the flags
	 * false.
	 */
	private String sortLetters;
	private String platformType;
	private boolean isSelected;
	private boolean isReLogin;



	public static final Creator<User> CREATOR = new UserCreator();

	public User() {

	}

	/**
	 * Reads the sixteen strings in exactly the order writeToParcel writes them; reading one out of
	 * place would shift every later value into the wrong field.
	 */
	public User(Parcel source) {
		Userid = source.readString();
		Userkey = source.readString();
		Nickname = source.readString();
		Sex = source.readString();
		Province = source.readString();
		City = source.readString();
		Sign = source.readString();
		Picpath = source.readString();
		Age = source.readString();
		Mobile = source.readString();
		Viplevel = source.readString();
		Money = source.readString();
		email = source.readString();
		MsgToken = source.readString();
		Lat = source.readString();
		Lon = source.readString();
	}

	/**
	 * Each getString throws JSONException when its key is missing, so one absent key fails the
	 * whole parse. The keys are case-sensitive and differ from the field names ("UserId",
	 * "PicPath", "NickName"). Viplevel is never read here, so it stays null until setViplevel is
	 * called.
	 */
	public static User parse(JSONObject jsonObject) throws JSONException,
			AppException, Exception {
		User user = new User();

		user.setUserid(jsonObject.getString("UserId"));
		user.setSex(jsonObject.getString("Sex"));
		user.setAge(jsonObject.getString("Age"));
		user.setMoney(jsonObject.getString("Money"));
		user.setUserkey(jsonObject.getString("UserKey"));
		user.setProvince(jsonObject.getString("Province"));
		user.setCity(jsonObject.getString("City"));
		user.setSign(jsonObject.getString("Sign"));
		user.setPicpath(jsonObject.getString("PicPath"));
		user.setMobile(jsonObject.getString("Mobile"));
		user.setNickname(jsonObject.getString("NickName"));
		user.setEmail(jsonObject.getString("Email"));
		user.setMsgToken(jsonObject.getString("MsgToken"));
		user.setLat(jsonObject.getString("Lat"));
		user.setLon(jsonObject.getString("Lon"));		

		return user;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	public String getAccount() {
		return Account;
	}

	public String getAge() {
		return Age;
	}

	public String getCity() {
		return City;
	}

	public String getEmail() {
		return email;
	}

	public String getLat() {
		return Lat;
	}

	public String getLon() {
		return Lon;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getMoney() {
		return Money;
	}

	public String getMsgToken() {
		return MsgToken;
	}

	public String getNickname() {
		return Nickname;
	}

	/**
	 * Returns "" when no path is stored. For i of 1, 2 or 3 it inserts _b, _n or _s before a .jpeg
	 * or .jpg extension, and for any other i it returns the stored path unchanged. Example:
	 * "u/p.jpg" with i = 2 gives "u/p_n.jpg", while "u/p.png" with i = 1 matches neither check and
	 * yields "".
	 */
	public String getPicpath(int i) {
		String pic_url = "";
		
		if (Picpath!= null && Picpath.length()>0){
			switch (i) {
			case 1:
				
				LogUtils.log("chengkni", "User_115 = "+i);
				
				// At most one of the two checks can match, since a name ending in .jpeg does not
				// end in .jpg; replace rewrites every occurrence of the extension text, not only
				// the suffix.
				if (Picpath.endsWith(".jpeg")){
					pic_url =   Picpath.replace(".jpeg", "_b.jpeg");
				}
				
				if (Picpath.endsWith(".jpg")){
					pic_url =   Picpath.replace(".jpg", "_b.jpg");
				}
				break;
			case 2:
				if (Picpath.endsWith(".jpeg")){
					pic_url =   Picpath.replace(".jpeg", "_n.jpeg");
				}
				
				if (Picpath.endsWith(".jpg")){
					pic_url =   Picpath.replace(".jpg", "_n.jpg");
				}
				break;
				
			case 3:
				
				if (Picpath.endsWith(".jpeg")){
					pic_url =   Picpath.replace(".jpeg", "_s.jpeg");
				}
				
				if (Picpath.endsWith(".jpg")){
					pic_url =   Picpath.replace(".jpg", "_s.jpg");
				}
				
				break;
			default:
				pic_url = Picpath;
				break;
			}
		}else{
			pic_url = "";
		}
		
		
		
		return pic_url;
	}

	public String getPlatformType() {
		return platformType;
	}

	public String getProvince() {
		return Province;
	}

	public String getPwd() {
		return Pwd;
	}

	public String getSex() {
		return Sex;
	}

	public String getSign() {
		return Sign;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public String getUserid() {
		return Userid;
	}

	public String getUserkey() {
		return Userkey;
	}

	public String getViplevel() {
		return Viplevel;
	}

	public boolean isReLogin() {
		return isReLogin;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public void setAge(String age) {
		Age = age;
	}

	public void setCity(String city) {
		City = city;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setLat(String lat) {
		Lat = lat;
	}

	public void setLon(String lon) {
		Lon = lon;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public void setMoney(String money) {
		Money = money;
	}

	public void setMsgToken(String msgToken) {
		MsgToken = msgToken;
	}

	public void setNickname(String nickname) {
		Nickname = nickname;
	}

	public void setPicpath(String picpath) {
		Picpath = picpath;
	}

	public void setPlatformType(String platformType) {
		this.platformType = platformType;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public void setPwd(String pwd) {
		Pwd = pwd;
	}

	public void setReLogin(boolean isReLogin) {
		this.isReLogin = isReLogin;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public void setSign(String sign) {
		Sign = sign;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setUserid(String userid) {
		Userid = userid;
	}

	public void setUserkey(String userkey) {
		Userkey = userkey;
	}

	public void setViplevel(String viplevel) {
		Viplevel = viplevel;
	}

	/**
	 * Writes in the order the Parcel constructor reads; any added field must go in the same
	 * position in both methods.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {		
		dest.writeString(Userid);
		dest.writeString(Userkey);
		dest.writeString(Nickname);
		dest.writeString(Sex);
		dest.writeString(Province);
		dest.writeString(City);
		dest.writeString(Sign);
		dest.writeString(Picpath);
		dest.writeString(Age);
		dest.writeString(Mobile);
		dest.writeString(Viplevel);
		dest.writeString(Money);
		dest.writeString(email);
		dest.writeString(MsgToken);
		dest.writeString(Lat);
		dest.writeString(Lon);
	}
}
