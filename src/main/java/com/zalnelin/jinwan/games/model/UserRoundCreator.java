/*
 * Parcelable.Creator for UserRound: createFromParcel calls the UserRound Parcel constructor, and
 * newArray allocates an empty typed array of the requested size.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class UserRoundCreator implements
        Parcelable.Creator<UserRound> {

    @Override
    public UserRound createFromParcel(Parcel source) {
        return new UserRound(source);
    }

    @Override
    public UserRound[] newArray(int size) {
        return new UserRound[size];
    }
}
