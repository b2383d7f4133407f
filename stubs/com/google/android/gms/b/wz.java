package com.google.android.gms.b;

/**
 * Stand-in for a marker annotation of the Play services internals; it carries nothing.
 */
public @interface wz {
}
