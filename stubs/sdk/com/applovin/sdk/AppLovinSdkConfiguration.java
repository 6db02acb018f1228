/*
 * Stand-in for the AppLovin SDK's AppLovinSdkConfiguration (an ad service SDK, not rebuilt here).
 */
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
