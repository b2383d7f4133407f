package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

/**
 * Stand-in for the Play services base of Parcelables that are written field by field with c and
 * read back with b.
 */
public abstract class a implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
