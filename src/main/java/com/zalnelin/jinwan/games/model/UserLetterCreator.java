/*
 * Parcelable.Creator for UserLetter: createFromParcel calls the UserLetter Parcel constructor, and
 * newArray allocates an empty typed array of the requested size.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class UserLetterCreator implements
        Parcelable.Creator<UserLetter> {

    @Override
    public UserLetter createFromParcel(Parcel source) {
        return new UserLetter(source);
    }

    @Override
    public UserLetter[] newArray(int size) {
        return new UserLetter[size];
    }

}
