package com.google.android.gms.b;

/**
 * Stand-in for the error information that zu's third method takes.
 */
public class aga {
}
