package com.google.android.gms.b;

/**
 * Stand-in for the reward that the Play services internals hand to zt.
 */
public class zn {
}
