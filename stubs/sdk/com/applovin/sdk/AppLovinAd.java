/*
 * Stand-in for the AppLovin SDK's AppLovinAd (an ad service SDK, not rebuilt here).
 */
package com.applovin.sdk;

public interface AppLovinAd {
}
