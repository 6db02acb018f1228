/*
 * Stand-in for the AppLovin SDK's AppLovinInterstitialAd (an ad service SDK, not rebuilt here): creates the
 * interstitial dialog.
 */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {

    private AppLovinInterstitialAd() {
    }

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}
