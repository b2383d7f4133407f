/*
 * Serves as the base for screens with a banner and an interstitial ad. A subclass calls initAds
 * after setting a layout that contains R.id.adView, then calls reloadAds when leaving. On Android
 * N and later, onCreate replaces the VM StrictMode policy with one that detects nothing.
 */
package com.valdelin.shapecollage;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdBaseActivity extends FragmentActivity {
    public AdView adView;
    public InterstitialAd interstitialAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }


    /**
     * Must run after setContentView, because findViewById needs the adView to be in the layout.
     */
    protected void initAds() {
        adView = findViewById(R.id.adView);
        adView.setAdListener(new AdEventListener(this));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_id));
        interstitialAd.setAdListener(new AdEventListener(this, interstitialAd));
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        adView.loadAd(adRequest);

        // This replaces the AdEventListener set a few lines above, so BaseAdListener is the one
        // that ends up receiving interstitial events.
        interstitialAd.setAdListener(new BaseAdListener(this));
    }


    /**
     * Needs initAds to have run first. The interstitial is shown only if it has already loaded,
     * and both ads are requested again either way.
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
