/*
 * Describes one game listing: four numeric ids and counters, eight strings, and three more ints
 * for channel, screen and network type. parse fills it from a server JSON object, converting
 * numeric keys with InputValidator.parseIntOrDefault and copying text keys with toString.
 * writeToParcel and the Parcel constructor move the same fifteen values in one shared order, and
 * getId exposes contentpageid as the entity id.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.utils.InputValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class GameModel extends Entity implements Parcelable {

	public static final Creator<GameModel> CREATOR = new GameModelCreator();

	public static final int GameTYPE_One = 1;
	public static final int GameTYPE_Two = 2;
	public static final int GameTYPE_Three = 3;
	public static final int GameTYPE_Four = 4;

	/**
	 * Ints default to 0 and strings to null when an instance is built with the no-argument
	 * constructor and never parsed.
	 */
	private int contentpageid, rate, viewcount, categoryid;
	private int channelid, screentype, nettype;
	private String categorytitle, title, summary, body, logo, descimg, url,
			updatedate;

	public GameModel() {
	}

	/**
	 * Reads four ints, then eight strings, then three ints. The trailing channelid, screentype and
	 * nettype come after the strings, not beside the other ints, because writeToParcel writes them
	 * there.
	 */
	public GameModel(Parcel source) {
		contentpageid = source.readInt();
		rate = source.readInt();
		viewcount = source.readInt();
		categoryid = source.readInt();
		categorytitle = source.readString();
		title = source.readString();
		summary = source.readString();
		body = source.readString();
		logo = source.readString();
		descimg = source.readString();
		url = source.readString();
		updatedate = source.readString();
		channelid = source.readInt();
		screentype = source.readInt();
		nettype = source.readInt();
	}

	/**
	 * Every key is fetched with get, so a missing key throws JSONException before any default can
	 * apply; only the value's text reaches parseIntOrDefault. The default argument is 1 for Rate,
	 * ContentPageID, ViewCount, CategoryID and NetType, and 0 for ScreenType and ChannelId.
	 */
	public static GameModel parse(JSONObject jobj) throws JSONException,
			AppException, Exception {
		GameModel gamemodel = new GameModel();

		int rate = InputValidator
				.parseIntOrDefault(jobj.get("Rate").toString(), 1);
		gamemodel.setRate(rate);

		int contentpageid = InputValidator.parseIntOrDefault(jobj.get(
				"ContentPageID").toString(), 1);
		gamemodel.setContentpageid(contentpageid);

		int viewcount = InputValidator.parseIntOrDefault(
				jobj.get("ViewCount").toString(), 1);
		gamemodel.setViewcount(viewcount);

		int categoryid = InputValidator.parseIntOrDefault(
				jobj.get("CategoryID").toString(), 1);
		gamemodel.setCategoryid(categoryid);

		// Text fields keep the server value verbatim, so a JSON null becomes the four-character
		// string "null".
		gamemodel.setCategoryTitle(jobj.get("CategoryTitle").toString());
		gamemodel.setTitle(jobj.get("Title").toString());
		gamemodel.setSummary(jobj.get("Summary").toString());
		gamemodel.setBody(jobj.get("Body").toString());
		gamemodel.setLogo(jobj.get("Logo").toString());
		gamemodel.setDescimg(jobj.get("DescImg").toString());
		gamemodel.setUrl(jobj.get("Url").toString());
		int screentype = InputValidator.parseIntOrDefault(jobj.get(
				"ScreenType").toString(), 0);
		gamemodel.setScreentype(screentype);

		int channelid = InputValidator.parseIntOrDefault(jobj.get("ChannelId").toString(),
				0);
		gamemodel.setChannelId(channelid);

		// UpdateDate stays a string; no date parsing happens here.
		gamemodel.setUpdatedate(jobj.get("UpdateDate").toString());
		int nettype = InputValidator.parseIntOrDefault(jobj.get("NetType").toString(),
				1);
		gamemodel.setNettype(nettype);
		return gamemodel;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getBody() {
		return body;
	}

	public String getCategoryTitle() {
		return categorytitle;
	}

	public int getCategoryid() {
		return categoryid;
	}

	public int getChannelId() {
		return channelid;
	}

	public int getContentpageid() {
		return contentpageid;
	}

	public String getDescimg() {
		return descimg;
	}

	public String getLogo() {
		return logo;
	}

	public int getNettype() {
		return nettype;
	}

	public int getRate() {
		return rate;
	}

	public int getScreentype() {
		return screentype;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdatedate() {
		return updatedate;
	}

	public String getUrl() {
		return url;
	}

	public int getViewcount() {
		return viewcount;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCategoryTitle(String categorytitle) {
		this.categorytitle = categorytitle;
	}

	public void setCategoryid(int categoryid) {
		this.categoryid = categoryid;
	}

	public void setChannelId(int channelid) {
		this.channelid = channelid;
	}

	public void setContentpageid(int contentpageid) {
		this.contentpageid = contentpageid;
	}

	public void setDescimg(String descimg) {
		this.descimg = descimg;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setNettype(int nettype) {
		this.nettype = nettype;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setScreentype(int screentype) {
		this.screentype = screentype;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setViewcount(int viewcount) {
		this.viewcount = viewcount;
	}

	/**
	 * Field order must match the Parcel constructor exactly. A Parcel carries no field names, so a
	 * mismatch shifts every later value into the wrong field instead of failing.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.contentpageid);
		dest.writeInt(this.rate);
		dest.writeInt(this.viewcount);
		dest.writeInt(this.categoryid);
		dest.writeString(this.categorytitle);
		dest.writeString(this.title);
		dest.writeString(this.summary);
		dest.writeString(this.body);
		dest.writeString(this.logo);
		dest.writeString(this.descimg);
		dest.writeString(this.url);
		dest.writeString(this.updatedate);
		dest.writeInt(this.channelid);
		dest.writeInt(this.screentype);
		dest.writeInt(this.nettype);
	}


	/** A game is known by its content page id. */
	@Override
	public int getId() {
		return contentpageid;
	}
}
