/*
 * Stand-in for the AppLovin SDK's AppLovinIncentivizedInterstitial (an ad service SDK, not rebuilt here):
 * preloads through the SDK's ad service; a show displays it, plays it through and hides it.
 */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import stubs.AdStandIn;

public final class AppLovinIncentivizedInterstitial {

    private final AppLovinSdk sdk;
    private final String zoneId;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(AppLovinSdk sdk, String zoneId) {
        this.sdk = sdk;
        this.zoneId = zoneId;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(sdk, zoneId);
    }

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(sdk, null);
    }

    public void preload(final AppLovinAdLoadListener listener) {
        final AppLovinAdLoadListener keep = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd received) {
                ad = received;
                listener.adReceived(received);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                ad = null;
                listener.failedToReceiveAd(errorCode);
            }
        };
        if (zoneId != null) {
            sdk.getAdService().loadNextAdForZoneId(zoneId, keep);
        } else {
            sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, keep);
        }
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /**
     * This stub ignores the reward and click listeners and never calls videoPlaybackBegan,
     * reporting only adDisplayed, a full playback and adHidden; the real AppLovin SDK reports the
     * reward through the reward listener.
     */
    public void show(Context context, AppLovinAdRewardListener rewardListener, final AppLovinAdVideoPlaybackListener playbackListener,
                     final AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        final AppLovinAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                displayListener.adDisplayed(shown);
            }
        }, new Runnable() {
            @Override
            public void run() {
                playbackListener.videoPlaybackEnded(shown, 100.0, true);
            }
        }, new Runnable() {
            @Override
            public void run() {
                displayListener.adHidden(shown);
            }
        });
    }
}
