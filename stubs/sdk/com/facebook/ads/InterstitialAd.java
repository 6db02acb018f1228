/*
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd (an ad service SDK, not rebuilt
 * here): loads unless its placement id is empty; a show displays and dismisses it.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

import stubs.AdStandIn;

/**
 * No network request is made, as the Audience Network SDK would: a load fails only for an empty
 * placement id, and a show just reports displayed, then dismissed.
 */
public final class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public Builder buildLoadAdConfig() {
        return new Builder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        final boolean empty = AdStandIn.isEmpty(placementId);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                loaded = !empty;
                if (empty) {
                    listener.onError(InterstitialAd.this, AdError.noFill());
                } else {
                    listener.onAdLoaded(InterstitialAd.this);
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
                listener.onInterstitialDisplayed(InterstitialAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    public void destroy() {
        loaded = false;
    }

    public final class Builder {
        private InterstitialAdListener listener;

        public Builder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Ignores the flags, which the SDK uses to choose what to cache.
         */
        public Builder withCacheFlags(EnumSet<CacheFlag> flags) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static final class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
