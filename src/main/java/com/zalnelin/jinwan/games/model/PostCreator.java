/*
 * Parcelable.Creator for Post: createFromParcel calls the Post Parcel constructor, and newArray
 * allocates an empty typed array of that size.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class PostCreator implements
        Parcelable.Creator<Post> {

    @Override
    public Post createFromParcel(Parcel source) {
        return new Post(source);
    }

    @Override
    public Post[] newArray(int size) {
        return new Post[size];
    }
    
}
