/*
 * Stand-in for the AdColony SDK's AdColony (an ad service SDK, not rebuilt here): configured once with
 * the app's zones; fills a request for a zone unless its id is empty.
 */
package com.adcolony.sdk;

import android.content.Context;

import stubs.AdStandIn;

public final class AdColony {

    private static Context context;
    private static AdColonyAppOptions appOptions;
    private static AdColonyRewardListener rewardListener;

    private AdColony() {
    }

    /**
     * This stub ignores appId and zoneIds and always returns true after storing the context and
     * options, whereas the AdColony SDK uses the app id and zones to set up its service.
     */
    public static boolean configure(Context context, AdColonyAppOptions options, String appId, String... zoneIds) {
        AdColony.context = context;
        appOptions = options;
        return true;
    }

    public static boolean setAppOptions(AdColonyAppOptions options) {
        appOptions = options;
        return true;
    }

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }

    public static boolean requestAdView(final String zoneId, final AdColonyAdViewListener listener, AdColonyAdSize size) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.isEmpty(zoneId)) {
                    listener.onRequestNotFilled(new AdColonyZone());
                } else {
                    listener.onRequestFilled(new AdColonyAdView(context));
                }
            }
        });
        return true;
    }

    /** A rewarded zone's request: its ad rewards the user when it is watched. */
    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        return request(zoneId, listener, true);
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        return request(zoneId, listener, false);
    }

    private static boolean request(final String zoneId, final AdColonyInterstitialListener listener, final boolean rewarded) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.isEmpty(zoneId)) {
                    listener.onRequestNotFilled(new AdColonyZone());
                } else {
                    listener.onRequestFilled(new AdColonyInterstitial(listener, rewarded));
                }
            }
        });
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }
}
