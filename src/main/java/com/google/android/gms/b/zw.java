/*
 * Reads and writes zv in SafeParcel format. Writing puts the payload as field 2 and the tag as
 * field 3 inside one object header. Reading loops over field headers until it reaches the end
 * position taken from that object header.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class zw implements Parcelable.Creator {
    static void a(zv parcelable, Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, parcelable.a, flags, false);
        SafeParcelWriter.writeString(out, 3, parcelable.b, false);
        // Closing the header records the object's length. validateObjectHeader on the reading side
        // turns that length into the end position.
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    public zv a(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        iw payload = null;
        String tag = null;
        // Fields may arrive in any order. Unknown ids are skipped, and a field that is absent
        // leaves its value null.
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    payload = SafeParcelReader.createParcelable(in, header, iw.CREATOR);
                    break;
                case 3:
                    tag = SafeParcelReader.createString(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Reading must stop exactly at the recorded end. If a field runs past it, ParseException
        // is thrown instead of a partial object being returned.
        if (in.dataPosition() == end) {
            return new zv(payload, tag);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, in);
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
