/*
 * Stand-in for the AppLovin SDK's AppLovinAdView (an ad service SDK, not rebuilt here): a solid banner
 * placeholder, served by the SDK's ad service.
 */
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import stubs.AdStandIn;

public class AppLovinAdView extends FrameLayout {

    private final AppLovinSdk sdk;
    private final AppLovinAdSize size;
    private final String zoneId;
    private AppLovinAdLoadListener loadListener;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.sdk = sdk;
        this.size = size;
        this.zoneId = zoneId;
        AdStandIn.label(this, "AppLovin", 0xFF00897B);
    }

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        this(sdk, size, null, context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * This stub drops the display listener, like the click listener below, so neither ever fires;
     * the real AppLovin SDK calls them as the banner shows and is clicked.
     */
    public void setAdDisplayListener(AppLovinAdDisplayListener displayListener) {
    }

    public void setAdClickListener(AppLovinAdClickListener clickListener) {
    }

    public void loadNextAd() {
        if (zoneId != null) {
            sdk.getAdService().loadNextAdForZoneId(zoneId, loadListener);
        } else {
            sdk.getAdService().loadNextAd(size, loadListener);
        }
    }
}
