/*
 * Parcelable.Creator for UserKKModel: createFromParcel calls the UserKKModel Parcel constructor,
 * and newArray allocates an empty typed array of the requested size.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class UserKKModelCreator implements
        Parcelable.Creator<UserKKModel> {

    @Override
    public UserKKModel createFromParcel(Parcel source) {
        return new UserKKModel(source);
    }

    @Override
    public UserKKModel[] newArray(int size) {
        return new UserKKModel[size];
    }
}
