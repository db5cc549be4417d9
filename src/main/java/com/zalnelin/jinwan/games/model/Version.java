package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Version: 编号与标题
 */
public class Version extends Entity implements Parcelable {

	public static final Parcelable.Creator<Version> CREATOR = new VersionCreator();

	private String title;

	public Version(Parcel source) {
		id = source.readInt();
		title = source.readString();
	}

	public String getTitle() {
		return title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(title);
	}
}
