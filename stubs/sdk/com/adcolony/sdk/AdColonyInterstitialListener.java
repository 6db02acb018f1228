/*
 * Stand-in for the AdColony SDK's AdColonyInterstitialListener (an ad service SDK, not rebuilt here).
 */
package com.adcolony.sdk;

public interface AdColonyInterstitialListener {
    void onRequestFilled(AdColonyInterstitial ad);

    void onRequestNotFilled(AdColonyZone zone);

    void onOpened(AdColonyInterstitial ad);

    void onClosed(AdColonyInterstitial ad);

    void onClicked(AdColonyInterstitial ad);

    void onExpiring(AdColonyInterstitial ad);
}
