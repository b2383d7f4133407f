/*
 * Works as the preference-screen counterpart of AdBaseActivity with the same ad flow. initAds
 * binds the banner and interstitial after the layout is set, and reloadAds shows a loaded
 * interstitial and requests new ads.
 */
package com.valdelin.shapecollage;

import android.preference.PreferenceActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdPreferenceActivity extends PreferenceActivity {

    public AdView adView;
    public InterstitialAd interstitialAd;
    AdRequest adRequest;

    protected void initAds() {
        adView = findViewById(R.id.adView);
        adView.setAdListener(new AdEventListener(this));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_id));
        interstitialAd.setAdListener(new AdEventListener(this, interstitialAd));
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        adView.loadAd(adRequest);

        // Replaces the AdEventListener set above, so PreferenceAdListener handles the interstitial
        // events.
        interstitialAd.setAdListener(new PreferenceAdListener(this));
    }


    /**
     * Calling this before initAds fails, because interstitialAd is still null.
     */
    public void reloadAds() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        adView.loadAd(adRequest);
    }


}
