package com.google.android.gms.ads.d;

import com.google.android.gms.b.zr;

/**
 * Stand-in for the Mobile Ads SDK's rewarded-video listener, to which zt forwards each event.
 */
public interface c {
    void a();

    void a(int errorCode);

    void b();

    void c();

    void d();

    void e();

    void a(zr reward);
}
