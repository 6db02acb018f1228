/*
 * Stand-in for the Facebook Audience Network SDK's banner AdView (an ad service SDK, not rebuilt
 * here): a solid placeholder that loads unless its placement id is empty.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.AdStandIn;

/**
 * Unlike the Audience Network SDK, this banner ignores its ad size and never fetches an ad: a load
 * only checks for an empty placement id.
 */
public class AdView extends FrameLayout implements Ad {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        AdStandIn.label(this, "Facebook", 0xFF6A1B9A);
    }

    public Builder buildLoadAdConfig() {
        return new Builder();
    }

    public void loadAd(final LoadConfig config) {
        final boolean empty = AdStandIn.isEmpty(placementId);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (empty) {
                    config.listener.onError(AdView.this, AdError.noFill());
                } else {
                    config.listener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    public static final class Builder {
        private AdListener listener;

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public static final class LoadConfig {
        private final AdListener listener;

        LoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
