package com.google.android.gms.b;

/**
 * Stand-in for the configuration that zx is built with.
 */
public class zo {
}
