/*
 * Holds one flash entry's five string fields and moves them between three forms: a JSON object
 * from the server, an Android Parcel, and plain getters and setters. parse builds an instance key
 * by key. The Parcel constructor and writeToParcel must read and write the same five strings in
 * the same order, flashid first and imgurl last.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelin.jinwan.games.global.AppException;

import org.json.JSONException;
import org.json.JSONObject;

public class FlashModel extends Entity implements Parcelable {

	public String flashid, title, url, description, imgurl;

	public static final Creator<FlashModel> CREATOR = new FlashModelCreator();

	public FlashModel() {
	}

	public FlashModel(Parcel source) {
		flashid = source.readString();
		title = source.readString();
		url = source.readString();
		description = source.readString();
		imgurl = source.readString();

	}

	/**
	 * Every key must be present, because JSONObject.get throws JSONException on a missing one. A
	 * JSON null arrives through toString as the string "null", not as a Java null.
	 */
	public static FlashModel parse(JSONObject jobj) throws JSONException,
			AppException {
		FlashModel flashmodel = new FlashModel();

		flashmodel.setFlashid(jobj.get("FlashID").toString());
		flashmodel.setTitle(jobj.get("Title").toString());
		flashmodel.setUrl(jobj.get("Url").toString());
		flashmodel.setDescription(jobj.get("Description").toString());
		flashmodel.setImgurl(jobj.get("ImgUrl").toString());

		return flashmodel;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getDescription() {
		return description;
	}

	public String getFlashid() {
		return flashid;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFlashid(String flashid) {
		this.flashid = flashid;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * This order is the contract with the Parcel constructor; a new field has to be added at the
	 * same position in both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.flashid);
		dest.writeString(this.title);
		dest.writeString(this.url);
		dest.writeString(this.description);
		dest.writeString(this.imgurl);
	}

}
