/*
 * Forwards each callback to the listener held in field a, and does nothing when that listener is
 * null. The callback that takes a zn wraps it in a new zr before passing it on.
 */
package com.google.android.gms.b;

@wz
public class zt extends zq.a {
    private final com.google.android.gms.ads.d.c a;

    public zt(com.google.android.gms.ads.d.c listener) {
        this.a = listener;
    }

    @Override
    public void a() {
        if (this.a != null) {
            this.a.a();
        }
    }

    @Override
    public void a(int i) {
        if (this.a != null) {
            this.a.a(i);
        }
    }

    @Override
    public void b() {
        if (this.a != null) {
            this.a.b();
        }
    }

    @Override
    public void c() {
        if (this.a != null) {
            this.a.c();
        }
    }

    @Override
    public void d() {
        if (this.a != null) {
            this.a.d();
        }
    }

    @Override
    public void e() {
        if (this.a != null) {
            this.a.e();
        }
    }

    /**
     * A new zr is built on every call, so the listener receives the wrapper rather than the zn
     * itself.
     */
    @Override
    public void a(zn znVar) {
        if (this.a != null) {
            this.a.a(new zr(znVar));
        }
    }
}
