package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK's entry point: keeps the application id it is initialised with.
 */
public class MobileAds {
    public static String applicationId;

    public static void initialize(Context context, String appId) {
        // This stub only records the id. The SDK's initialize also starts its ad services.
        applicationId = appId;
    }
}
