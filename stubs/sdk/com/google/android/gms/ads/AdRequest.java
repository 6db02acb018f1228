/*
 * Stand-in for Google Mobile Ads' AdRequest (an ad service SDK, not rebuilt here).
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** A failed load for an invalid request, as the adapters map it. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String id) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
