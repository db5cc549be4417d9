/*
 * Holds one game-round record of player and game details as strings. The record is built from a
 * JSON object by parse, or rebuilt from an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the twelve fields in the same order. getPicpath derives sized variants
 * of the stored picture path.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are public, so callers can read or change them directly as well as through the
 * accessors.
 */
public class KKRoundModel extends Entity implements Parcelable {
    public String GameId;
    public String GameDate;
    public String UserId;
    public String Sex;
    public String NickName;
    public String Sign;
    public String PicPath;
    public String loc;
    public String dis;
    public String GamePic;
    public String GameTitle;
    public String GameUrl;

    public String getGameId() {
        return GameId;
    }

    public void setGameId(String gameId) {
        GameId = gameId;
    }

    public String getGameDate() {
        return GameDate;
    }

    public void setGameDate(String gameDate) {
        GameDate = gameDate;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    // mode 1, 2 and 3 pick the "_b", "_n" and "_s" size variants; any other mode returns the path as is
    public String getPicpath(int mode) {
        // The result starts empty. A null or empty path therefore returns an empty string, and so
        // does a path ending in neither .jpeg nor .jpg when mode is 1, 2 or 3.
        String sex = "";
        if (PicPath != null && PicPath.length() > 0) {
            switch (mode) {
                case 1:
                    LogUtils.log("tomwu", "User_115 = " + mode);
                    // A .jpeg path never ends with .jpg, so at most one of each pair of checks
                    // fires; for example "u/7.jpg" with mode 1 becomes "u/7_b.jpg", and "u/7.jpeg"
                    // with mode 3 becomes "u/7_s.jpeg".
                    if (PicPath.endsWith(".jpeg")) {
                        sex = PicPath.replace(".jpeg", "_b.jpeg");
                    }
                    if (PicPath.endsWith(".jpg")) {
                        sex = PicPath.replace(".jpg", "_b.jpg");
                    }
                    break;
                case 2:
                    if (PicPath.endsWith(".jpeg")) {
                        sex = PicPath.replace(".jpeg", "_n.jpeg");
                    }
                    if (PicPath.endsWith(".jpg")) {
                        sex = PicPath.replace(".jpg", "_n.jpg");
                    }
                    break;
                case 3:
                    if (PicPath.endsWith(".jpeg")) {
                        sex = PicPath.replace(".jpeg", "_s.jpeg");
                    }
                    if (PicPath.endsWith(".jpg")) {
                        sex = PicPath.replace(".jpg", "_s.jpg");
                    }
                    break;
                default:
                    sex = PicPath;
                    break;
            }
        }
        return sex;
    }

    /**
     * This is the only accessor that stores PicPath, and there is no plain getter for it; the raw
     * path is read back with getPicpath and a mode outside 1 to 3.
     */
    public void setPicPath(String picPath) {
        PicPath = picPath;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public String getGamePic() {
        return GamePic;
    }

    public void setGamePic(String gamePic) {
        GamePic = gamePic;
    }

    public String getGameTitle() {
        return GameTitle;
    }

    public void setGameTitle(String gameTitle) {
        GameTitle = gameTitle;
    }

    public String getGameUrl() {
        return GameUrl;
    }

    public void setGameUrl(String gameUrl) {
        GameUrl = gameUrl;
    }

    /**
     * parse uses this no-argument constructor and then fills every field through the setters.
     */
    public KKRoundModel() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one order without
     * the other shifts each later value into the wrong field.
     */
    public KKRoundModel(Parcel in) {
        GameId = in.readString();
        GameDate = in.readString();
        UserId = in.readString();
        Sex = in.readString();
        NickName = in.readString();
        Sign = in.readString();
        PicPath = in.readString();
        loc = in.readString();
        dis = in.readString();
        GamePic = in.readString();
        GameTitle = in.readString();
        GameUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<KKRoundModel> CREATOR = new KKRoundModelCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string, and readString gives it back as null.
        dest.writeString(GameId);
        dest.writeString(GameDate);
        dest.writeString(UserId);
        dest.writeString(Sex);
        dest.writeString(NickName);
        dest.writeString(Sign);
        dest.writeString(PicPath);
        dest.writeString(loc);
        dest.writeString(dis);
        dest.writeString(GamePic);
        dest.writeString(GameTitle);
        dest.writeString(GameUrl);

    }

    /**
     * Each field is filled from the JSON key of the same name. get throws JSONException when a key
     * is absent, and toString turns numbers into text and a JSON null into the string "null".
     */
    public static KKRoundModel parse(JSONObject jsonObject) throws JSONException, AppException {
        KKRoundModel info = new KKRoundModel();
        info.setGameId(jsonObject.get("GameId").toString());
        info.setGameDate(jsonObject.get("GameDate").toString());
        info.setUserId(jsonObject.get("UserId").toString());
        info.setSex(jsonObject.get("Sex").toString());
        info.setNickName(jsonObject.get("NickName").toString());
        info.setSign(jsonObject.get("Sign").toString());
        info.setPicPath(jsonObject.get("PicPath").toString());
        info.setLoc(jsonObject.get("loc").toString());
        info.setDis(jsonObject.get("dis").toString());
        info.setGamePic(jsonObject.get("GamePic").toString());
        info.setGameTitle(jsonObject.get("GameTitle").toString());
        info.setGameUrl(jsonObject.get("GameUrl").toString());
        return info;
    }

}
