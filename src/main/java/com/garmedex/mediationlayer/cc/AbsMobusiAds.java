/*
 * Base class for ad types that keeps the configuration, listener and last loaded ad. load() reuses
 * the stored configuration, isLoaded reports whether that ad has HTML, and subclasses supply
 * load(AdConfig) and show.
 */
package com.garmedex.mediationlayer.cc;

import android.app.Activity;

abstract class AbsMobusiAds implements MobusiAds {

    AdConfig config;
    AdsListener listener;
    AdInfo adInfo = new AdInfo.Builder().build();

    abstract boolean show(Activity activity);

    @Override
    public void setAdConfig(AdConfig config) {
        this.config = config;
    }

    @Override
    public void load() {
        load(config);
    }

    @Override
    public boolean isLoaded() {
        return adInfo.isLoaded();
    }

    @Override
    public void setListener(AdsListener listener) {
        this.listener = listener;
    }

}
