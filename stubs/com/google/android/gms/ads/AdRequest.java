package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK's ad request: no network, nothing is fetched.
 */
public final class AdRequest {

    /**
     * This stub's Builder has no options, and build() returns an empty request, unlike the SDK's
     * builder, which carries targeting.
     */
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
