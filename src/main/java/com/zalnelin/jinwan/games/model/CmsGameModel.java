/*
 * Holds one game content entry built from a JSON object and carried between Android components as
 * a Parcelable. parse fills the fields from fixed JSON keys through the setters. writeToParcel and
 * the Parcel constructor stream the fields in one shared order, so the two must change together.
 * Every value, counts and dates included, is kept as a String.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelin.jinwan.games.global.AppException;

import org.json.JSONException;
import org.json.JSONObject;

public class CmsGameModel extends Entity implements Parcelable {

	/**
	 * The Parcel constructor writes these public fields directly, and the getters and setters read
	 * and write the same fields, so both paths share one state.
	 */
	public String contentpageid;
	public String categoryid;
	public String title;
	public String summary;
	public String logo;
	public String body;
	public String url;
	public String updatedate;
	public String descimg;
	public String screentype;
	public String nettype;
	public String startdate;
	public String enddate;
	/**
	 * Counts and rates stay as raw text; callers must convert them themselves and cope with
	 * whatever string the JSON held.
	 */
	public String viewcount;
	public String rate;
	
	public CmsGameModel() {
		
	}
	
	// nettype is not part of the parcel
	public CmsGameModel(Parcel source) {
		// Reads must follow exactly the order used in writeToParcel, where body also comes before
		// logo; swapping any two lines would shift every later value into the wrong field.
		contentpageid = source.readString();
		categoryid = source.readString();
		title = source.readString();
		summary = source.readString();
		body = source.readString();
		logo = source.readString();
		descimg = source.readString();
		url = source.readString();
		updatedate = source.readString();
		rate = source.readString();
		viewcount = source.readString();
		screentype = source.readString();
		startdate = source.readString(); 
		enddate = source.readString();
	}

	public static final Creator<CmsGameModel> CREATOR = new CmsGameModelCreator();
	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors, which fits since only strings are
		// written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keep this sequence in step with the Parcel constructor; a new field has to be added at
		// the same position in both.
		dest.writeString(contentpageid);
		dest.writeString(categoryid);
		dest.writeString(title);
		dest.writeString(summary);
		dest.writeString(body);
		dest.writeString(logo);
		dest.writeString(descimg);
		dest.writeString(url);
		dest.writeString(updatedate);
		dest.writeString(rate);
		dest.writeString(viewcount);
		dest.writeString(screentype);
		dest.writeString(startdate); 
		dest.writeString(enddate);
	}
	
	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getNettype() {
		return nettype;
	}

	public void setNettype(String nettype) {
		this.nettype = nettype;
	}


	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContentpageid() {
		return contentpageid;
	}

	public void setContentpageid(String contentpageid) {
		this.contentpageid = contentpageid;
	}

	public String getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	public String getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}

	public String getDescimg() {
		return descimg;
	}

	public void setDescimg(String descimg) {
		this.descimg = descimg;
	}

	public String getScreentype() {
		return screentype;
	}

	public void setScreentype(String screentype) {
		this.screentype = screentype;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getViewcount() {
		return viewcount;
	}

	public void setViewcount(String viewcount) {
		this.viewcount = viewcount;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}
	
	/**
	 * Each key is fetched with get, which throws JSONException when the key is absent, so one
	 * missing field aborts the whole parse instead of leaving a gap. A JSON null becomes the text
	 * "null" through toString, and numbers become their decimal text, for example a Rate of 4.5 is
	 * stored as "4.5".
	 */
	public static CmsGameModel parse(JSONObject jsonObject) throws JSONException, AppException{
		CmsGameModel cmsGameModel = new CmsGameModel();
		
		cmsGameModel.setContentpageid(jsonObject.get("ContentPageID").toString());
		cmsGameModel.setCategoryid(jsonObject.get("CategoryID").toString());
		cmsGameModel.setTitle(jsonObject.get("Title").toString());
		cmsGameModel.setSummary(jsonObject.get("Summary").toString());
		cmsGameModel.setBody(jsonObject.get("Body").toString());
		cmsGameModel.setLogo(jsonObject.get("Logo").toString());
		cmsGameModel.setDescimg(jsonObject.get("DescImg").toString());
		cmsGameModel.setUrl(jsonObject.get("Url").toString());
		cmsGameModel.setUpdatedate(jsonObject.get("UpdateDate").toString());
		cmsGameModel.setRate(jsonObject.get("Rate").toString());
		cmsGameModel.setViewcount(jsonObject.get("ViewCount").toString());
		// An instance rebuilt from a Parcel comes back with nettype null even though parse filled
		// it here.
		cmsGameModel.setNettype(jsonObject.get("NetType").toString());
		cmsGameModel.setScreentype(jsonObject.get("ScreenType").toString());
		cmsGameModel.setStartdate(jsonObject.get("StartDate").toString());
		cmsGameModel.setEnddate(jsonObject.get("EndDate").toString());
		

		return cmsGameModel;
	}
}
