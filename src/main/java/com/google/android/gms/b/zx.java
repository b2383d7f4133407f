/*
 * At construction, stores the given Context and zo and creates a private lock object.
 */
package com.google.android.gms.b;

import android.content.Context;

@wz
public class zx implements com.google.android.gms.ads.d.b {
    private final zo a;
    private final Context b;
    private final Object c = new Object();

    public zx(Context context, zo config) {
        this.a = config;
        this.b = context;
    }
}
