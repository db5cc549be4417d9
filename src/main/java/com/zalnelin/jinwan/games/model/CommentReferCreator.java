/*
 * Rebuilds Comment.Refer objects and arrays from a Parcel for Android's Parcelable mechanism, with
 * both overridden callbacks handing the work to createRefer and newReferArray, so either pair can
 * be called.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class CommentReferCreator implements Parcelable.Creator<Comment.Refer> {

	public Comment.Refer createRefer(final Parcel source) {
		return new Comment.Refer(source);
	}

	public Comment.Refer[] newReferArray(final int size) {
		return new Comment.Refer[size];
	}

	@Override
	public Comment.Refer createFromParcel(Parcel source) {
		return createRefer(source);
	}

	@Override
	public Comment.Refer[] newArray(int size) {
		return newReferArray(size);
	}
}
