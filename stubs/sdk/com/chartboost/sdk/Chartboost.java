/*
 * Stand-in for the Chartboost SDK's Chartboost (an ad service SDK, not rebuilt here): started with an
 * app id, it caches a location's ad unless the app id is empty, and shows a cached one.
 */
package com.chartboost.sdk;

import android.content.Context;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

import stubs.AdStandIn;

public final class Chartboost {

    private static String appId;
    private static ChartboostDelegate delegate;
    private static CBPIDataUseConsent dataUseConsent;
    private static CBLogging.Level loggingLevel;
    private static boolean autoCacheAds = true;
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();

    private Chartboost() {
    }

    public static String getSDKVersion() {
        return "8.0.3";
    }

    public static void setPIDataUseConsent(Context context, CBPIDataUseConsent consent) {
        dataUseConsent = consent;
    }

    public static CBPIDataUseConsent getPIDataUseConsent() {
        return dataUseConsent;
    }

    public static void startWithAppId(Context context, String appId, String appSignature) {
        Chartboost.appId = appId;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
        loggingLevel = level;
    }

    /**
     * The value is only stored here, so nothing is cached again after a show; the real Chartboost
     * SDK, with auto-caching on by default, caches the next ad by itself.
     */
    public static void setAutoCacheAds(boolean autoCache) {
        autoCacheAds = autoCache;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheInterstitial(final String location) {
        cache(location, false);
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    /**
     * This stub never calls didDismissInterstitial, or didDismissRewardedVideo for rewarded video;
     * the real Chartboost SDK calls it when the ad goes away.
     */
    public static void showInterstitial(final String location) {
        if (interstitials.remove(location)) {
            AdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    delegate.didDisplayInterstitial(location);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    delegate.didCloseInterstitial(location);
                }
            });
        }
    }

    public static void cacheRewardedVideo(String location) {
        cache(location, true);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showRewardedVideo(final String location) {
        if (rewardedVideos.remove(location)) {
            AdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    delegate.didDisplayRewardedVideo(location);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    delegate.didCompleteRewardedVideo(location, 1);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    delegate.didCloseRewardedVideo(location);
                }
            });
        }
    }

    private static void cache(final String location, final boolean rewarded) {
        final boolean empty = AdStandIn.isEmpty(appId);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                // Without a delegate this stub caches nothing, so hasInterstitial stays false; the
                // real SDK still caches the ad.
                if (delegate == null) {
                    return;
                }
                if (empty) {
                    if (rewarded) {
                        delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
                    } else {
                        delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
                    }
                } else if (rewarded) {
                    rewardedVideos.add(location);
                    delegate.didCacheRewardedVideo(location);
                } else {
                    interstitials.add(location);
                    delegate.didCacheInterstitial(location);
                }
            }
        });
    }

    public enum CBPIDataUseConsent {
        YES_BEHAVIORAL,
        NO_BEHAVIORAL
    }
}
