/*
 * Parcelable.Creator for FlashModel: createFromParcel calls the FlashModel Parcel constructor, and
 * newArray allocates an empty typed array of the requested size.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class FlashModelCreator implements
        Parcelable.Creator<FlashModel> {

    @Override
    public FlashModel createFromParcel(Parcel source) {
        return new FlashModel(source);
    }

    @Override
    public FlashModel[] newArray(int size) {
        return new FlashModel[size];
    }

}
