/*
 * Keeps a reference to its AdBaseActivity. Its override of a has an empty body.
 */
package com.valdelin.shapecollage;

import com.google.android.gms.ads.AdListener;

class BaseAdListener extends AdListener {


    final AdBaseActivity activity;

    BaseAdListener(AdBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {

    }


}
