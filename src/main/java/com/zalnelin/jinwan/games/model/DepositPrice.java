/*
 * Describes one deposit package read from a JSON object and passed between Android components as a
 * Parcelable. parse maps the server keys onto six string fields. writeToParcel and the Parcel
 * constructor stream those fields in the same order, and that order must stay aligned.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelin.jinwan.games.global.AppException;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositPrice extends Entity implements Parcelable {
	
	/**
	 * Java serialization compares this value when reading stored objects, so change it only when
	 * the stored form stops being compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String productid;
	private String picpath;
	private String kcount;
	private String extrakcount;
	private String price;
	private String number;

	public DepositPrice(){
		
	}
	
	public DepositPrice(Parcel source) {
		// The order must match writeToParcel. Because every field is a String, a mismatch does not
		// fail; it silently puts values in the wrong fields.
		productid = source.readString();
		picpath = source.readString();
		kcount = source.readString();
		extrakcount = source.readString();
		price = source.readString();
		number = source.readString();
	}

	public static final Creator<DepositPrice> CREATOR = new DepositPriceCreator();
	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getProductid() {
		return productid;
	}
	
	public void setProductid(String productid) {
		this.productid = productid;
	}
	
	public String getPicpath() {
		return picpath;
	}
	
	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}
	
	public String getKcount() {
		return kcount;
	}
	
	public void setKcount(String kcount) {
		this.kcount = kcount;
	}
	
	public String getExtrakcount() {
		return extrakcount;
	}
	
	public void setExtrakcount(String extrakcount) {
		this.extrakcount = extrakcount;
	}
	
	public String getPrice() {
		return price;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public String getNumber() {
		return number;
	}
	
	public void setNumber(String number) {
		this.number = number;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(productid);
		dest.writeString(picpath);
		dest.writeString(kcount);
		dest.writeString(extrakcount);
		dest.writeString(price);
		dest.writeString(number);
	}
	
	// "Name" holds the K amount, "Desc" the extra K amount
	public static DepositPrice parse(JSONObject jsonObject) throws JSONException, AppException, Exception{
		// An absent key makes get throw JSONException, and nothing is returned. Present values,
		// numeric or not, become their text form, so a Price of 6 is stored as "6".
		DepositPrice depositPrice = new DepositPrice();
		
		depositPrice.setProductid(jsonObject.get("ProductId").toString());
		depositPrice.setPicpath(jsonObject.get("Pic").toString());
		depositPrice.setKcount(jsonObject.get("Name").toString());
		depositPrice.setExtrakcount(jsonObject.get("Desc").toString());
		depositPrice.setPrice(jsonObject.get("Price").toString());
		depositPrice.setNumber(jsonObject.get("Number").toString());

		return depositPrice;
	}
}
