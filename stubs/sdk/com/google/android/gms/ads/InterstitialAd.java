/*
 * Stand-in for Google Mobile Ads' InterstitialAd (an ad service SDK, not rebuilt here): loads
 * unless its ad unit id is empty; a show opens and closes it.
 */
package com.google.android.gms.ads;

import android.content.Context;

import stubs.AdStandIn;

public final class InterstitialAd {

    private AdListener listener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        final boolean empty = AdStandIn.isEmpty(adUnitId);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                loaded = !empty;
                if (empty) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                } else {
                    listener.onAdLoaded();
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
                listener.onAdOpened();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
    }

    /** The user taps the ad and leaves the app. */
    public void click() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLeftApplication();
            }
        });
    }
}
