/*
 * Parcelable.Creator for Version: createFromParcel calls the Version Parcel constructor, and
 * newArray allocates an empty typed array of that size.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class VersionCreator implements
        Parcelable.Creator<Version> {

    @Override
    public Version createFromParcel(Parcel source) {
        return new Version(source);
    }

    @Override
    public Version[] newArray(int size) {
        return new Version[size];
    }
    
}
