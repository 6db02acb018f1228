/*
 * Loads an interstitial ad off the main thread and shows it in a full-screen activity. load checks
 * the config type, stores it and fetches an AdInfo from Network on a worker thread; a failed fetch
 * leaves an empty AdInfo, so the listener still gets onLoad. show passes the stored adInfo and
 * listener to AdsInterstitialActivity once it has an activity and the ad reports loaded.
 */
package com.garmedex.mediationlayer.cc;

import android.app.Activity;

import com.garmedex.mediationlayer.MediationType;

import java.io.IOException;

/**
 * Shows Ads as a Interstitial
 */
public final class AdsInterstitial extends AbsMobusiAds {

    public AdsInterstitial() {
        config = AdConfig.createInterstitial();
    }

    @Override
    public void load(final AdConfig config) {
        // A null config, or one whose type is not INTERSTITIAL, is dropped: nothing is stored and
        // no onLoad is sent.
        if (PreConditions.checkAdConfig(config, MediationType.INTERSTITIAL)) {
            this.config = config;
            // The network call blocks, so each load runs on a new thread. The listener is notified
            // on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        adInfo = Network.getAds(config);
                    } catch (IllegalArgumentException e) {
                        adInfo = new AdInfo.Builder().build();
                    } catch (IOException e) {
                        adInfo = new AdInfo.Builder().build();
                    }
                    AdsLogger.INSTANCE.d("Load:", config.getType(), adInfo.isLoaded());
                    DelegateManager.INSTANCE.notifyOnLoad(listener, config.getType(), adInfo.isLoaded());
                }
            }).start();
        }
    }

    @Override
    public boolean show(Activity activity) {
        if (PreConditions.checkActivity(activity) && isLoaded()) {
            AdsInterstitialActivity.start(activity, adInfo, listener);
            return true;
        }
        return false;
    }

}
