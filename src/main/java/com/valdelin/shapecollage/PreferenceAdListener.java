/*
 * Keeps a reference to its AdPreferenceActivity. Its override of a has an empty body.
 */
package com.valdelin.shapecollage;

import com.google.android.gms.ads.AdListener;

class PreferenceAdListener extends AdListener {

    final AdPreferenceActivity activity;
    PreferenceAdListener(AdPreferenceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {

    }


}
