package com.google.android.gms.b;

/**
 * Stand-in for the request type that zu's methods take.
 */
public class uu<T> {
}
