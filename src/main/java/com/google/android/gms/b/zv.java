/*
 * Carries an iw payload and a String tag as a parcelable value. Writing goes through zw.a, and
 * CREATOR, a zw, rebuilds the value from a Parcel.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

@wz
public final class zv extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zv> CREATOR = new zw();
    public final iw a;
    public final String b;

    public zv(iw payload, String tag) {
        this.a = payload;
        this.b = tag;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        zw.a(this, out, flags);
    }
}
