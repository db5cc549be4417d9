/*
 * Parcelable.Creator for KKRoundModel: createFromParcel calls the KKRoundModel Parcel constructor,
 * and newArray allocates an empty typed array of the requested size.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class KKRoundModelCreator implements
        Parcelable.Creator<KKRoundModel> {

    @Override
    public KKRoundModel createFromParcel(Parcel source) {
        return new KKRoundModel(source);
    }

    @Override
    public KKRoundModel[] newArray(int size) {
        return new KKRoundModel[size];
    }

}
