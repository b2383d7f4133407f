package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Play services Parcel reader, for what c writes: each header int holds the id,
 * and a length int follows it. A field of length 0 reads as null.
 */
public final class b {

    private b() {
    }

    /**
     * Reads an object's header and returns where the object ends.
     */
    public static int b(Parcel in) {
        int header = a(in);
        int length = in.readInt();
        if (a(header) != c.OBJECT_ID) {
            throw new a("Expected object header, got 0x" + Integer.toHexString(header), in);
        }
        return in.dataPosition() + length;
    }

    /** Reads a field's header. */
    public static int a(Parcel in) {
        return in.readInt();
    }

    /** The field id that a header holds. */
    public static int a(int header) {
        return header & 0xFFFF;
    }

    public static <T> T a(Parcel in, int header, Parcelable.Creator<T> creator) {
        int length = in.readInt();
        if (length == 0) {
            return null;
        }
        int start = in.dataPosition();
        T value = creator.createFromParcel(in);
        in.setDataPosition(start + length);
        return value;
    }

    public static String h(Parcel in, int header) {
        int length = in.readInt();
        if (length == 0) {
            return null;
        }
        int start = in.dataPosition();
        String value = in.readString();
        in.setDataPosition(start + length);
        return value;
    }

    /** Skips a field. */
    public static void b(Parcel in, int header) {
        int length = in.readInt();
        in.setDataPosition(in.dataPosition() + length);
    }

    /** Thrown when a Parcel does not hold what the reader expects. */
    public static class a extends RuntimeException {
        public a(String message, Parcel in) {
            super(message + " (position " + in.dataPosition() + " of " + in.dataSize() + ")");
        }
    }
}
