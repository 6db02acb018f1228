/*
 * Stand-in for the AdColony SDK's AdColonyInterstitial (an ad service SDK, not rebuilt here): a show opens
 * it, plays it for five seconds, rewards a rewarded zone's ad and closes it; it cannot be shown
 * again. Ads do not expire here.
 */
package com.adcolony.sdk;

import stubs.AdStandIn;

public final class AdColonyInterstitial {

    static final long PLAY_MILLIS = 5000;

    private final AdColonyInterstitialListener listener;
    private final boolean rewarded;
    private boolean shown;

    AdColonyInterstitial(AdColonyInterstitialListener listener, boolean rewarded) {
        this.listener = listener;
        this.rewarded = rewarded;
    }

    public boolean isExpired() {
        return false;
    }

    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onOpened(AdColonyInterstitial.this);
            }
        });
        AdStandIn.postDelayed(PLAY_MILLIS, new Runnable() {
            @Override
            public void run() {
                if (rewarded && AdColony.getRewardListener() != null) {
                    AdColony.getRewardListener().onReward(new AdColonyReward());
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onClosed(AdColonyInterstitial.this);
            }
        });
        return true;
    }
}
