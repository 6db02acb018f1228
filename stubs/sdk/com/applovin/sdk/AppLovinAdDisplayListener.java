/*
 * Stand-in for the AppLovin SDK's AppLovinAdDisplayListener (an ad service SDK, not rebuilt here).
 */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
