/*
 * Parcelable.Creator for Versions: createFromParcel calls the Versions Parcel constructor, and
 * newArray allocates an empty typed array of that size.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class VersionsCreator implements
        Parcelable.Creator<Versions> {

    @Override
    public Versions createFromParcel(Parcel source) {
        return new Versions(source);
    }

    @Override
    public Versions[] newArray(int size) {
        return new Versions[size];
    }

}
