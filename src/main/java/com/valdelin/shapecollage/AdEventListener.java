/*
 * Keeps the activity and, when one is given, the interstitial. With the one-argument constructor
 * interstitialAd stays null, so any code that reads it must allow for null.
 */
package com.valdelin.shapecollage;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The ad listener that initAds sets first, on the banner and on the interstitial. Its callbacks
 * keep AdListener's defaults.
 */
class AdEventListener extends AdListener {

    final Activity activity;
    final InterstitialAd interstitialAd;

    AdEventListener(Activity activity) {
        this(activity, null);
    }

    AdEventListener(Activity activity, InterstitialAd interstitialAd) {
        super();
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }
}
