/*
 * Implements the Parcelable.Creator that rebuilds PublicCommentTask objects through their parcel
 * constructor and allocates typed arrays. The framework's createFromParcel and newArray calls
 * delegate to the two helpers.
 */
package com.zalnelin.jinwan.games.service;

import android.os.Parcel;
import android.os.Parcelable;

class PublicCommentTaskCreator implements
		Parcelable.Creator<PublicCommentTask> {
	public PublicCommentTask createTask(Parcel parcel) {
		return new PublicCommentTask(parcel);
	}

	public PublicCommentTask[] newTaskArray(int size) {
		return new PublicCommentTask[size];
	}

	@Override
	public PublicCommentTask createFromParcel(Parcel source) {
		return createTask(source);
	}

	@Override
	public PublicCommentTask[] newArray(int size) {
		return newTaskArray(size);
	}
}
