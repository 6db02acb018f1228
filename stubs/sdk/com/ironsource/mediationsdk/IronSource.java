/*
 * Stand-in for the ironSource SDK's IronSource (an ad service SDK, not rebuilt here) in demand-only mode:
 * loads an instance's ad unless its instance id is empty, and reports each event with that id.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import stubs.AdStandIn;

/**
 * Events come from a fixed script instead of the ironSource network: a load fails only for an
 * empty instance id, and a show opens, closes and, for rewarded videos, rewards.
 */
public final class IronSource {

    private static boolean consent;
    private static final Map<String, String> metaData = new HashMap<>();
    private static String userId;
    private static boolean paused;
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedListener;
    private static final Set<String> readyInterstitials = new HashSet<>();
    private static final Set<String> readyRewardedVideos = new HashSet<>();

    private IronSource() {
    }

    public static void setConsent(boolean hasConsent) {
        consent = hasConsent;
    }

    public static boolean getConsent() {
        return consent;
    }

    /**
     * Meta data and the user id are stored here but shape no ad.
     */
    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    /**
     * Does nothing, whereas the ironSource SDK starts its demand-only mode with the key; loads
     * here work without it.
     */
    public static void initISDemandOnly(Activity activity, String key, AD_UNIT... adUnits) {
    }

    /**
     * Only records a flag that no load or show reads, while the SDK tracks the activity lifecycle
     * with it.
     */
    public static void onPause(Activity activity) {
        paused = true;
    }

    public static void onResume(Activity activity) {
        paused = false;
    }

    public static void loadISDemandOnlyInterstitial(final String instanceId) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.isEmpty(instanceId)) {
                    interstitialListener.onInterstitialAdLoadFailed(instanceId, new IronSourceError("No instance id"));
                } else {
                    readyInterstitials.add(instanceId);
                    interstitialListener.onInterstitialAdReady(instanceId);
                }
            }
        });
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return readyInterstitials.contains(instanceId);
    }

    public static void showISDemandOnlyInterstitial(final String instanceId) {
        if (!readyInterstitials.remove(instanceId)) {
            return;
        }
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                interstitialListener.onInterstitialAdOpened(instanceId);
            }
        }, new Runnable() {
            @Override
            public void run() {
                interstitialListener.onInterstitialAdClosed(instanceId);
            }
        });
    }

    public static void loadISDemandOnlyRewardedVideo(final String instanceId) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.isEmpty(instanceId)) {
                    rewardedListener.onRewardedVideoAdLoadFailed(instanceId, new IronSourceError("No instance id"));
                } else {
                    readyRewardedVideos.add(instanceId);
                    rewardedListener.onRewardedVideoAdLoadSuccess(instanceId);
                }
            }
        });
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return readyRewardedVideos.contains(instanceId);
    }

    public static void showISDemandOnlyRewardedVideo(final String instanceId) {
        if (!readyRewardedVideos.remove(instanceId)) {
            return;
        }
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                rewardedListener.onRewardedVideoAdOpened(instanceId);
            }
        }, new Runnable() {
            @Override
            public void run() {
                rewardedListener.onRewardedVideoAdRewarded(instanceId);
            }
        }, new Runnable() {
            @Override
            public void run() {
                rewardedListener.onRewardedVideoAdClosed(instanceId);
            }
        });
    }

    public enum AD_UNIT {
        INTERSTITIAL,
        REWARDED_VIDEO
    }
}
