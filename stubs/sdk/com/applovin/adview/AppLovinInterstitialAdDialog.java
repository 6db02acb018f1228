/*
 * Stand-in for the AppLovin SDK's AppLovinInterstitialAdDialog (an ad service SDK, not rebuilt here): shows a
 * received ad, which is displayed and then hidden.
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import stubs.AdStandIn;

public final class AppLovinInterstitialAdDialog {

    private AppLovinAdDisplayListener displayListener;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    /**
     * Click and playback listeners are dropped; AppLovin calls them during shows.
     */
    public void setAdClickListener(AppLovinAdClickListener clickListener) {
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener playbackListener) {
    }

    public void showAndRender(final AppLovinAd ad) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                displayListener.adDisplayed(ad);
            }
        }, new Runnable() {
            @Override
            public void run() {
                displayListener.adHidden(ad);
            }
        });
    }
}
