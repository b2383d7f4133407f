/*
 * Runs ShareUtils.rateApp through the settings activity it holds. Returning true tells the
 * preference framework the click has been handled.
 */
package com.valdelin.shapecollage;

import android.preference.Preference;

import com.utils.ShareUtils;

/**
 * Opens this app's store page from the settings entry "rate".
 */
class RateClickListener implements Preference.OnPreferenceClickListener {

    final SettingCollageActivity activity;

    RateClickListener(SettingCollageActivity activity) {
        this.activity = activity;
    }

    public boolean onPreferenceClick(Preference preference) {
        ShareUtils.rateApp(activity);
        return true;
    }
}
