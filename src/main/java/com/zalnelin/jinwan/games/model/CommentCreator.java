/*
 * Rebuilds Comment objects and arrays from a Parcel for Android's Parcelable mechanism, with both
 * overridden callbacks handing the work to createComment and newCommentArray.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class CommentCreator implements Parcelable.Creator<Comment> {

	public Comment createComment(final Parcel source) {
		return new Comment(source);
	}

	public Comment[] newCommentArray(final int size) {
		return new Comment[size];
	}

	@Override
	public Comment createFromParcel(Parcel source) {
		return createComment(source);
	}

	@Override
	public Comment[] newArray(int size) {
		return newCommentArray(size);
	}
}
