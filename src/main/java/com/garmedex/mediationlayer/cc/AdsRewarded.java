/*
 * Rewarded-video loader. load accepts only a REWARDED_VIDEO config, fetches the ad on a new thread
 * and reports onLoad through DelegateManager. show plays the ad in AdsVideoActivity, the same
 * activity the plain video ad uses.
 */
package com.garmedex.mediationlayer.cc;

import android.app.Activity;

import com.garmedex.mediationlayer.MediationType;

import java.io.IOException;

public class AdsRewarded extends AbsMobusiAds {

    /**
     * Supplies the default config that the no-argument load uses, per the MobusiAds contract.
     */
    public AdsRewarded() {
        config = AdConfig.createRewarded();
    }

    @Override
    public void load(final AdConfig config) {
        if (PreConditions.checkAdConfig(config, MediationType.REWARDED_VIDEO)) {
            this.config = config;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Either failure leaves an AdInfo from an empty builder, so onLoad is still
                    // sent with whatever isLoaded reports.
                    try {
                        adInfo = com.garmedex.mediationlayer.cc.Network.getAds(config);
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
