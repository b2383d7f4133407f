/*
 * Shows preferences loaded from R.xml.prefs inside a layout that holds the banner, starts the ads,
 * and attaches click listeners to the rate and share preferences.
 */
package com.valdelin.shapecollage;

import android.annotation.SuppressLint;
import android.os.Bundle;

public class SettingCollageActivity extends AdPreferenceActivity {
    String defaultText = "";

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.prefs);
        setContentView(R.layout.perference_layout);
        // initAds must come after setContentView so that findViewById can locate the adView.
        initAds();

        findPreference("rate").setOnPreferenceClickListener(new RateClickListener(this));
        findPreference("share").setOnPreferenceClickListener(new ShareClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Ads are reloaded, and a loaded interstitial is shown, before the screen closes.
        reloadAds();
        super.onBackPressed();
    }

}
