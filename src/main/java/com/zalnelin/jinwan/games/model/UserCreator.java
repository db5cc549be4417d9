/*
 * Parcelable.Creator for User; both methods lack @Override, but they still implement the interface
 * because their signatures match the Creator methods exactly.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class UserCreator implements
        Parcelable.Creator<User> {

    /**
     * build user from parcel
     */
    public User createFromParcel(Parcel source) {
        return new User(source);
    }

    /**
     * new array
     */
    public User[] newArray(int size) {
        return new User[size];
    }
}
