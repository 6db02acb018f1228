/*
 * Loads a video ad and plays it full screen. load accepts only a VIDEO config, fetches the ad on a
 * worker thread and posts onLoad to the listener. show starts AdsVideoActivity with the stored
 * adInfo and listener, and returns false when the activity is null or nothing is loaded.
 */
package com.garmedex.mediationlayer.cc;

import android.app.Activity;

import com.garmedex.mediationlayer.MediationType;

import java.io.IOException;

/**
 * Shows Ads As a Video
 */
public final class AdsVideo extends AbsMobusiAds {

    public AdsVideo() {
        config = AdConfig.createVideo();
    }

    @Override
    public void load(final AdConfig config) {
        // A null or non-VIDEO config is ignored with no callback, and the previous config and
        // adInfo stay in place.
        if (PreConditions.checkAdConfig(config, MediationType.VIDEO)) {
            this.config = config;
            // Each load starts a new thread. The listener hears the result on the main thread.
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
            AdsVideoActivity.start(activity, adInfo, listener);
            return true;
        }
        return false;
    }

}
