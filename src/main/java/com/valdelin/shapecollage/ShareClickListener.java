/*
 * Passes the settings activity it holds to ShareUtils.shareApp, which starts an ACTION_SEND intent
 * carrying the store link as text. Returning true marks the click as consumed.
 */
package com.valdelin.shapecollage;

import android.preference.Preference;

import com.utils.ShareUtils;

/**
 * Sends the store link from the settings entry "share".
 */
class ShareClickListener implements Preference.OnPreferenceClickListener {

    final SettingCollageActivity activity;

    ShareClickListener(SettingCollageActivity activity) {
        this.activity = activity;
    }

    public boolean onPreferenceClick(Preference preference) {
        ShareUtils.shareApp(activity);
        return true;
    }
}
