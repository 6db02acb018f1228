/*
 * Stand-in for the myTarget SDK's InterstitialAd (an ad service SDK, not rebuilt here): loads unless
 * its slot id is 0 (no slot), telling the listener set by the time the load is done; a show is
 * displayed, played to the end and dismissed.
 */
package com.my.target.ads;

import android.content.Context;

import stubs.AdStandIn;

public final class InterstitialAd {

    private final int slotId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                loaded = slotId > 0;
                if (loaded) {
                    listener.onLoad(InterstitialAd.this);
                } else {
                    listener.onNoAd("No slot", InterstitialAd.this);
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
                listener.onDisplay(InterstitialAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoCompleted(InterstitialAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onDismiss(InterstitialAd.this);
            }
        });
    }

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);
    }
}
