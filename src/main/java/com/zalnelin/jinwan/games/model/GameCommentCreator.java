/*
 * Parcelable.Creator for GameComment: createFromParcel calls the GameComment Parcel constructor,
 * and newArray allocates an empty typed array of the requested size.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class GameCommentCreator implements
        Parcelable.Creator<GameComment> {

    @Override
    public GameComment createFromParcel(Parcel source) {
        return new GameComment(source);
    }

    @Override
    public GameComment[] newArray(int size) {
        return new GameComment[size];
    }
}
