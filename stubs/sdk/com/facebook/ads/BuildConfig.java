/*
 * Stand-in for the Facebook Audience Network SDK's BuildConfig (an ad service SDK, not rebuilt
 * here); FacebookMediation checks that it is present.
 */
package com.facebook.ads;

public final class BuildConfig {
    private BuildConfig() {
    }
}
