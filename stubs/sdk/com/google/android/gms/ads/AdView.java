/*
 * Stand-in for Google Mobile Ads' banner AdView (an ad service SDK, not rebuilt here): a solid
 * placeholder that loads at once unless its ad unit id is empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.AdStandIn;

public class AdView extends FrameLayout {

    private AdListener listener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        AdStandIn.label(this, "AdMob", 0xFF1565C0);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignored here; Google's AdView keeps this size and lays the banner out by it.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        final AdListener target = listener;
        final boolean empty = AdStandIn.isEmpty(adUnitId);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (empty) {
                    target.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                } else {
                    target.onAdLoaded();
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }
}
