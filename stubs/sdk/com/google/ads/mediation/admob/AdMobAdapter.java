/*
 * Stand-in for Google Mobile Ads' AdMobAdapter (an ad service SDK, not rebuilt here): only the class
 * that a request's network extras are keyed by.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
