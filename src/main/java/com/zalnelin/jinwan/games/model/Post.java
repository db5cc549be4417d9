package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Post: 只带编号，可以放进Parcel
 */
public class Post extends Entity implements Parcelable {

	public static final Parcelable.Creator<Post> CREATOR = new PostCreator();

	/**
	 * Only id is carried; this reads exactly the one int writeToParcel writes.
	 */
	public Post(Parcel source) {
		id = source.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
	}
}
