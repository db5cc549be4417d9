/*
 * Describes one game category: an int categoryid plus title, path, description and an ad image
 * string. parse fills it from a server JSON object. writeToParcel and the Parcel constructor carry
 * the same five values in the order categoryid, title, path, description, adimg.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.utils.InputValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class GameTypeModel extends Entity implements Parcelable {

	public static final Creator<GameTypeModel> CREATOR = new GameTypeModelCreator();

	public static final int GameTYPE_One = 1;
	public static final int GameTYPE_Two = 2;
	public static final int GameTYPE_Three = 3;
	public static final int GameTYPE_Four = 4;

	private int categoryid;
	private String title, path, description, adimg;

	public GameTypeModel() {
	}

	public GameTypeModel(Parcel source) {
		categoryid = source.readInt();
		title = source.readString();
		path = source.readString();
		description = source.readString();
		adimg = source.readString();
	}

	/**
	 * CategoryID goes through InputValidator.parseIntOrDefault with 1 as the default argument, and
	 * the four text keys are copied with toString. A missing key of any kind throws JSONException
	 * from get.
	 */
	public static GameTypeModel parse(JSONObject jobj) throws JSONException,
			AppException, Exception {
		GameTypeModel gametypemodel = new GameTypeModel();
		int categoryid = InputValidator.parseIntOrDefault(jobj.get("CategoryID").toString(),
				1);
		gametypemodel.setCategoryid(categoryid);
		gametypemodel.setTitle(jobj.get("Title").toString());
		gametypemodel.setPath(jobj.get("Path").toString());
		gametypemodel.setDescription(jobj.get("Description").toString());
		gametypemodel.setAdimg(jobj.get("AdImg").toString());

		return gametypemodel;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAdimg() {
		return adimg;
	}

	public int getCategoryid() {
		return categoryid;
	}

	public String getDescription() {
		return description;
	}

	public String getPath() {
		return path;
	}

	public String getTitle() {
		return title;
	}

	public void setAdimg(String adimg) {
		this.adimg = adimg;
	}

	public void setCategoryid(int categoryid) {
		this.categoryid = categoryid;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Keep this in step with the Parcel constructor: the int comes first, then the four strings.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.categoryid);
		dest.writeString(this.title);
		dest.writeString(this.path);
		dest.writeString(this.description);
		dest.writeString(this.adimg);
	}

}
