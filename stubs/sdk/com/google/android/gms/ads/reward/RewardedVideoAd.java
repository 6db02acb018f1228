/*
 * Stand-in for Google Mobile Ads' RewardedVideoAd (an ad service SDK, not rebuilt here): loads
 * unless its ad unit id is empty; a show opens, rewards and closes it.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

import stubs.AdStandIn;

/**
 * A load ignores the request and fails only for an empty ad unit id; a show always rewards, and
 * started or completed never fire, unlike Google Mobile Ads.
 */
public final class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        final boolean empty = AdStandIn.isEmpty(adUnitId);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                loaded = !empty;
                if (empty) {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                } else {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdOpened();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onRewarded(new RewardItem());
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
