/*
 * Initializes the Mobile Ads SDK once when the process starts, using the app id from the
 * admob_app_id string resource.
 */
package com.valdelin.shapecollage;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(getApplicationContext(),
                getString(R.string.admob_app_id));
        // initialize the SDK


    }



}
