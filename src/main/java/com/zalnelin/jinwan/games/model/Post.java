package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Post: 编号与标题
 */
public class Post extends Entity implements Parcelable {

	public static final Parcelable.Creator<Post> CREATOR = new PostCreator();

	private String title;

	public Post(Parcel source) {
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
