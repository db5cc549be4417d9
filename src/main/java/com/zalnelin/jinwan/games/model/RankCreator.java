/*
 * Parcelable.Creator for Rank: createFromParcel calls the Rank Parcel constructor, and newArray
 * allocates an empty typed array of that size.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class RankCreator implements
        Parcelable.Creator<Rank> {
    @Override
    public Rank createFromParcel(Parcel source) {
        return new Rank(source);
    }

    @Override
    public Rank[] newArray(int size) {
        return new Rank[size];
    }
}
