package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Parcelable payload that zv carries: one string, written and read as is.
 */
public class iw implements Parcelable {
    public static final Creator<iw> CREATOR = new Creator<iw>() {
        @Override
        public iw createFromParcel(Parcel in) {
            return new iw(in.readString());
        }

        @Override
        public iw[] newArray(int size) {
            return new iw[size];
        }
    };
    public final String a;

    public iw(String content) {
        this.a = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(a);
    }
}
