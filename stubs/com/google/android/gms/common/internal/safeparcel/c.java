package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Play services Parcel writer. An object and each of its fields start with a
 * header int (the id) and a length int, then the body; b reads this back and skips unknown ids.
 */
public final class c {
    static final int OBJECT_ID = 0x5AFE;

    private c() {
    }

    /**
     * Begins an object and returns where its body starts, for a(Parcel, int) to close it.
     */
    public static int a(Parcel out) {
        return begin(out, OBJECT_ID);
    }

    public static void a(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            writeNullField(out, id, writeNull);
            return;
        }
        int start = begin(out, id);
        value.writeToParcel(out, flags);
        a(out, start);
    }

    public static void a(Parcel out, int id, String value, boolean writeNull) {
        if (value == null) {
            writeNullField(out, id, writeNull);
            return;
        }
        int start = begin(out, id);
        out.writeString(value);
        a(out, start);
    }

    /**
     * Closes the object or field whose body starts at start: its length goes in front of it.
     */
    public static void a(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    private static int begin(Parcel out, int id) {
        out.writeInt(id);
        out.writeInt(0);
        return out.dataPosition();
    }

    /** A null value is left out, or written as a field of length 0 that reads back as null. */
    private static void writeNullField(Parcel out, int id, boolean writeNull) {
        if (writeNull) {
            begin(out, id);
        }
    }
}
