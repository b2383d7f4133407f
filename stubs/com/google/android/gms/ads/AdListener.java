package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK's ad listener. a() does nothing unless a subclass overrides it.
 */
public abstract class AdListener {

    public void a() {
    }
}
