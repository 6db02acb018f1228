/*
 * Stand-in for the AppLovin SDK's AppLovinAdService (an ad service SDK, not rebuilt here): serves an ad for a
 * zone, or for the SDK key's default zone, unless that id is empty.
 */
package com.applovin.sdk;

import stubs.AdStandIn;

public final class AppLovinAdService {

    /** The failure code the adapters map to "NoAd". */
    static final int NO_FILL = 204;

    private final AppLovinSdk sdk;

    AppLovinAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        serve(zoneId, listener);
    }

    /**
     * The size is ignored here; AppLovin loads an ad of that size.
     */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        serve(sdk.getSdkKey(), listener);
    }

    private void serve(String id, final AppLovinAdLoadListener listener) {
        final boolean empty = AdStandIn.isEmpty(id);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (empty) {
                    listener.failedToReceiveAd(NO_FILL);
                } else {
                    listener.adReceived(new AppLovinAd() {
                    });
                }
            }
        });
    }
}
