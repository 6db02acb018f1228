/*
 * Stand-in for the AdColony SDK's AdColonyAdSize (an ad service SDK, not rebuilt here).
 */
package com.adcolony.sdk;

public final class AdColonyAdSize {

    public static final AdColonyAdSize BANNER = new AdColonyAdSize();
    public static final AdColonyAdSize LEADERBOARD = new AdColonyAdSize();

    private AdColonyAdSize() {
    }
}
