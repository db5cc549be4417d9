/*
 * Parcelable.Creator for UserSelfRank: createFromParcel calls the UserSelfRank Parcel constructor,
 * and newArray allocates an empty typed array of the requested size.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class UserSelfRankCreator implements
        Parcelable.Creator<UserSelfRank> {

    @Override
    public UserSelfRank createFromParcel(Parcel source) {
        return new UserSelfRank(source);
    }

    @Override
    public UserSelfRank[] newArray(int size) {
        return new UserSelfRank[size];
    }
}
