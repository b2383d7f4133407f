package com.google.android.gms.b;

/**
 * Stand-in for the reward item that zt builds from a zn and forwards to its listener.
 */
public class zr {
    public final zn a;

    public zr(zn reward) {
        this.a = reward;
    }
}
