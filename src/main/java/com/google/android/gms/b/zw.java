package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

public class zw implements Parcelable.Creator {
    /**
     * Field ids 2 and 3 must match the cases in a(Parcel). The last call closes the block that the
     * first call opened.
     */
    static void a(zv parcelable, Parcel out, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.c.a(out);
        com.google.android.gms.common.internal.safeparcel.c.a(out, 2, parcelable.a, flags, false);
        com.google.android.gms.common.internal.safeparcel.c.a(out, 3, parcelable.b, false);
        com.google.android.gms.common.internal.safeparcel.c.a(out, start);
    }

    public zv a(Parcel in) {
        int end = com.google.android.gms.common.internal.safeparcel.b.b(in);
        iw payload = null;
        String str = null;
        // Unknown field ids are skipped, so a parcel with extra fields still reads. A field that
        // is absent stays null.
        while (in.dataPosition() < end) {
            int pos = com.google.android.gms.common.internal.safeparcel.b.a(in);
            switch (com.google.android.gms.common.internal.safeparcel.b.a(pos)) {
                case 2:
                    payload = com.google.android.gms.common.internal.safeparcel.b.a(in, pos, iw.CREATOR);
                    break;
                case 3:
                    str = com.google.android.gms.common.internal.safeparcel.b.h(in, pos);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.b.b(in, pos);
                    break;
            }
        }
        // The loop stops at or past end. Ending past it throws instead of returning a partly read
        // object.
        if (in.dataPosition() == end) {
            return new zv(payload, str);
        }
        throw new com.google.android.gms.common.internal.safeparcel.b.a("Overread allowed size end=" + end, in);
    }

    public zv[] a(int size) {
        return new zv[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return a(size);
    }
}
