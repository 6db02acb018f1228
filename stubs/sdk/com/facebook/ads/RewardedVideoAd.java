/*
 * Stand-in for the Facebook Audience Network SDK's RewardedVideoAd (an ad service SDK, not rebuilt
 * here): loads unless its placement id is empty; a show logs the impression, completes and closes.
 */
package com.facebook.ads;

import android.content.Context;

import stubs.AdStandIn;

/**
 * Nothing is fetched as in the Audience Network SDK: a load fails only for an empty placement id,
 * and a show always logs an impression, completes and closes, without clicks.
 */
public final class RewardedVideoAd implements Ad {

    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public Builder buildLoadAdConfig() {
        return new Builder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = config.listener;
        final boolean empty = AdStandIn.isEmpty(placementId);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                loaded = !empty;
                if (empty) {
                    listener.onError(RewardedVideoAd.this, AdError.noFill());
                } else {
                    listener.onAdLoaded(RewardedVideoAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoggingImpression(RewardedVideoAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoCompleted();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoClosed();
            }
        });
        return true;
    }

    public void destroy() {
        loaded = false;
    }

    public final class Builder {
        private RewardedVideoAdListener listener;

        public Builder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This and withRVChainEnabled only return the builder and keep no setting, while the SDK
         * applies both.
         */
        public Builder withFailOnCacheFailureEnabled(boolean enabled) {
            return this;
        }

        public Builder withRVChainEnabled(boolean enabled) {
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }

    public static final class RewardedVideoLoadAdConfig {
        private final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }
}
