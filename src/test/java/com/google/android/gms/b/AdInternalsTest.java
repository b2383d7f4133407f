/*
 * Robolectric tests of classes in the ad library's package, exercised only through the calls
 * shown. The first test records, in one list, every call that reaches an anonymous listener after
 * the matching call on a zt, then repeats the calls on a zt built with null. The other tests write
 * a zv into a Parcel, rewind it and read it back through zv.CREATOR. One round trip starts from
 * writeToParcel, and the other from a parcel built field by field with SafeParcelWriter whose
 * length is then corrupted.
 */
package com.google.android.gms.b;

import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.*;
import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdInternalsTest {

    @Test
    public void ztHandsEachEventToItsListenerWithTheRewardWrapped() {
        // Holding both strings and the boxed error code in one list lets a single comparison check
        // both the order of the calls and the argument.
        final List<Object> events = new ArrayList<>();
        zt forwarder = new zt(new com.google.android.gms.ads.d.c() {
            public void a() { events.add("a"); }
            public void a(int errorCode) { events.add(errorCode); }
            public void b() { events.add("b"); }
            public void c() { events.add("c"); }
            public void d() { events.add("d"); }
            public void e() { events.add("e"); }
            public void a(zr reward) { events.add(reward); }
        });
        zn reward = new zn();
        forwarder.a();
        forwarder.a(3);
        forwarder.b();
        forwarder.c();
        forwarder.d();
        forwarder.e();
        forwarder.a(reward);
        // subList(0, 6) leaves out the seventh entry, which is checked by reference rather than by
        // equality.
        assertEquals(Arrays.asList("a", 3, "b", "c", "d", "e"), events.subList(0, 6));
        assertSame(reward, ((zr) events.get(6)).a);

        // There is no assertion here: the test passes only if these calls on a zt built with null
        // throw nothing.
        zt silent = new zt(null);
        silent.a();
        silent.a(1);
        silent.e();
        silent.a(reward);
    }

    static zv readBack(Parcel parcel) {
        // Rewinds to 0 first, because writing leaves the position at the end.
        parcel.setDataPosition(0);
        return zv.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void zvReadsBackWithItsPayloadAndTag() {
        Parcel parcel = Parcel.obtain();
        new zv(new iw("payload"), "tag").writeToParcel(parcel, 0);
        zv read = readBack(parcel);
        assertEquals("payload", read.a.a);
        assertEquals("tag", read.b);
    }

    @Test
    public void anUnknownFieldIsSkippedAndAnOverreadThrows() {
        Parcel parcel = Parcel.obtain();
        // start is the position just after the object header, so start - 4 below addresses the
        // length int that finishObjectHeader fills in.
        int start = beginObjectHeader(parcel);
        writeString(parcel, 9, "unknown", false);
        writeString(parcel, 3, "tag", false);
        finishObjectHeader(parcel, start);
        zv read = readBack(parcel);
        // Only id 3 was recognised, so a keeps its default of null.
        assertNull(read.a);
        assertEquals("tag", read.b);

        // The object claims to end inside its first field.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(4);
        // A read that returns normally reaches fail(). Only ParseException counts as a pass, and
        // any other exception fails the test.
        try {
            readBack(parcel);
            fail();
        } catch (SafeParcelReader.ParseException expected) {
        }
    }
}
