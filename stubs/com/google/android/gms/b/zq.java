package com.google.android.gms.b;

/**
 * Stand-in for the Play services rewarded-video listener interface; a is the base that zt extends.
 */
public interface zq {
    void a();

    void a(int errorCode);

    void b();

    void c();

    void d();

    void e();

    void a(zn reward);

    abstract class a implements zq {
    }
}
