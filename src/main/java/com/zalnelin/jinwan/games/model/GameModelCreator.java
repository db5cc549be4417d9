/*
 * Parcelable.Creator for GameModel: createFromParcel calls the GameModel Parcel constructor, and
 * newArray allocates an empty typed array of the requested size.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class GameModelCreator implements
        Parcelable.Creator<GameModel> {

    @Override
    public GameModel createFromParcel(Parcel source) {
        return new GameModel(source);
    }

    @Override
    public GameModel[] newArray(int size) {
        return new GameModel[size];
    }
    
}
