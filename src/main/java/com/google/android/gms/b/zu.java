/*
 * Declares three overloads of a, each taking a uu request first.
 */
package com.google.android.gms.b;

public interface zu {
    void a(uu<?> request, yg<?> event);

    void a(uu<?> request, yg<?> event, Runnable runnable);

    void a(uu<?> request, aga info);
}
