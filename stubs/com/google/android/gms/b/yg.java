package com.google.android.gms.b;

/**
 * Stand-in for the response type that zu's methods take.
 */
public class yg<T> {
}
