/*
 * Parcelable.Creator for UserRank: createFromParcel calls the UserRank Parcel constructor, and
 * newArray allocates an empty typed array of that size.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class UserRankCreator implements
        Parcelable.Creator<UserRank> {

    @Override
    public UserRank createFromParcel(Parcel source) {
        return new UserRank(source);
    }

    @Override
    public UserRank[] newArray(int size) {
        return new UserRank[size];
    }
}
