/*
 * Stand-in for the Chartboost SDK's CBError (an ad service SDK, not rebuilt here).
 */
package com.chartboost.sdk.Model;

public final class CBError {

    private CBError() {
    }

    public enum CBImpressionError {
        INTERNAL,
        INTERNET_UNAVAILABLE,
        NETWORK_FAILURE,
        NO_AD_FOUND
    }
}
