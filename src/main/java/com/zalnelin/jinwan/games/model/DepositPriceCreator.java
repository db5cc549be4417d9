/*
 * Parcelable.Creator for DepositPrice: createFromParcel calls the DepositPrice Parcel constructor,
 * and newArray allocates an empty typed array of the requested size.
 */
package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

class DepositPriceCreator implements Parcelable.Creator<DepositPrice> {

    @Override
    public DepositPrice createFromParcel(Parcel source) {
        return new DepositPrice(source);
    }

    @Override
    public DepositPrice[] newArray(int size) {
        return new DepositPrice[size];
    }
    
}
