package com.google.android.gms.ads.d;

/**
 * Stand-in for the Mobile Ads SDK's rewarded-video ad type, which zx implements.
 */
public interface b {
}
