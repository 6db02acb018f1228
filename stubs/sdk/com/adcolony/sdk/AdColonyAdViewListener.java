/*
 * Stand-in for the AdColony SDK's AdColonyAdViewListener (an ad service SDK, not rebuilt here).
 */
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {
    public abstract void onRequestFilled(AdColonyAdView view);

    public void onRequestNotFilled(AdColonyZone zone) {
    }
}
