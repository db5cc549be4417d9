/*
 * Parcelable.Creator that rebuilds a Comment.Reply through its Parcel constructor and allocates
 * typed Reply arrays when Android unparcels collections.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class CommentReplyCreator implements
        Parcelable.Creator<Comment.Reply> {

    @Override
    public Comment.Reply createFromParcel(Parcel source) {
        return new Comment.Reply(source);
    }

    @Override
    public Comment.Reply[] newArray(int size) {
        return new Comment.Reply[size];
    }
}
