/*
 * Builds the view that AdsInterstitialActivity and AdsVideoActivity add to their layouts. A loaded
 * AdInfo becomes a centred, content-sized view from AdsFactory.createView; anything else becomes
 * AdsFactory's empty ad.
 */
package com.garmedex.mediationlayer.cc;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Factory of Interstitials.
 */
final class InterstitialFactory extends AdsFactory {

    private InterstitialFactory() {
    }

    static View getInterstitial(Context context, AdInfo adInfo, AdsListener listener) {
        // Only a loaded AdInfo reaches createView.
        if (adInfo.isLoaded()) {
            return webInterstitial(context, adInfo, listener);
        } else {
            return emptyAd(context);
        }
    }

    private static View webInterstitial(Context context, AdInfo adInfo, AdsListener listener) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return createView(context, adInfo, params, listener);
    }

}
