/*
 * Rebuilds CmsGameModel objects and arrays from a Parcel when Android unparcels them, with the two
 * overridden callbacks handing the work to createModel and newModelArray.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class CmsGameModelCreator implements Parcelable.Creator<CmsGameModel> {

	public CmsGameModel createModel(final Parcel source) {
		return new CmsGameModel(source);
	}

	public CmsGameModel[] newModelArray(final int size) {
		return new CmsGameModel[size];
	}

	@Override
	public CmsGameModel createFromParcel(Parcel source) {
		return createModel(source);
	}

	@Override
	public CmsGameModel[] newArray(int size) {
		return newModelArray(size);
	}

}
