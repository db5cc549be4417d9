/*
 * Parcelable.Creator for GameTypeModel: createFromParcel calls the GameTypeModel Parcel
 * constructor, and newArray allocates an empty typed array of the size Android requests.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class GameTypeModelCreator implements
        Parcelable.Creator<GameTypeModel> {

    @Override
    public GameTypeModel createFromParcel(Parcel source) {
        return new GameTypeModel(source);
    }

    @Override
    public GameTypeModel[] newArray(int size) {
        return new GameTypeModel[size];
    }

}
