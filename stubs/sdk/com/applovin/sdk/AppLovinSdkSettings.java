/*
 * Stand-in for the AppLovin SDK's AppLovinSdkSettings (an ad service SDK, not rebuilt here).
 */
package com.applovin.sdk;

public final class AppLovinSdkSettings {

    private boolean verboseLogging;

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }
}
