/*
 * Stand-in for the AppLovin SDK's AppLovinSdk (an ad service SDK, not rebuilt here): initialises on the
 * main looper and is enabled from then on; its ad service serves the ads.
 */
package com.applovin.sdk;

import android.content.Context;

import stubs.AdStandIn;

public final class AppLovinSdk {

    public static final String VERSION = "9.11.1";

    private final String sdkKey;
    private final AppLovinAdService adService = new AppLovinAdService(this);
    private boolean enabled;

    private AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    /**
     * Returns a new instance each call; AppLovin hands back a shared one.
     */
    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return new AppLovinSdk(sdkKey);
    }

    String getSdkKey() {
        return sdkKey;
    }

    public void initializeSdk(final SdkInitializationListener listener) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                enabled = true;
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    public boolean isEnabled() {
        return enabled;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
