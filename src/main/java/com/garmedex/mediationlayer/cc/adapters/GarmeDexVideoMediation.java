/*
 * Adapts a GarmeDex video ad to the provider framework. load builds the request for the subclass's
 * network, creates an AdsVideo, attaches callbacks and starts loading; show stores the location
 * and shows the ad only while isLoaded holds. Unlike the other formats, show and click go straight
 * to DelegateManager and an Analytics SHOW or CLICK event rather than through sendAdEvent. No
 * money event is sent, and a close reloads the same instance instead of dropping it.
 */
package com.garmedex.mediationlayer.cc.adapters;

import android.app.Activity;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.analytics.AnalyticsEvent;
import com.garmedex.mediationlayer.cc.AdConfig;
import com.garmedex.mediationlayer.cc.AdsListener;
import com.garmedex.mediationlayer.cc.AdsVideo;
import com.garmedex.mediationlayer.delegates.base.DelegateManager;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.providers.VideoProvider;
import com.garmedex.mediationlayer.providers.base.ProviderManager;

abstract class GarmeDexVideoMediation extends VideoProvider implements GeneralInterface {

    /**
     * Created on each load call and kept after a close, since onClose reloads it in place; null
     * only before the first load.
     */
    private AdsVideo adsVideo;


    protected abstract int getMobusiNetwork();

    GarmeDexVideoMediation() {
        // The GarmeDex network has no SDK manager; a plain one takes the consent Provider.setUp hands it.
        providerManager = new ProviderManager();
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);

        // Declared final so the listener can capture it; the SHOW and CLICK analytics take their
        // params from this request.
        final AdConfig adConfig = NoGarmeDexMediation.INSTANCE.getAdConfig(activity, getConfig(), getMobusiNetwork(), MediationType.VIDEO, 0f);

        adsVideo = new AdsVideo();
        adsVideo.setListener(new AdsListener() {

            @Override
            public void onLoad(MediationType adFormat, boolean didSucceed) {
                // A no-fill is an error, so the provider is Ready only with an ad to show.
                sendAdEvent(didSucceed ? "Loaded" : "NoAd");
            }

            @Override
            public void onShow(MediationType adFormat) {
                // Delegates are told first, then analytics; both use the location that show
                // stored.
                DelegateManager.INSTANCE.notifyOnShow(getType(), getHumanReadableName(), isPremium(), getAdLocation());
                Analytics.INSTANCE.send(getMediation(), AnalyticsEvent.SHOW, getAdLocation(), NoGarmeDexMediation.INSTANCE.createCustomAnalyticsParams(adConfig, getConfig()));
            }

            // No Closed event is sent here, and the instance stays set, so isLoaded depends only
            // on the reload.
            @Override
            public void onClose(MediationType adFormat) {
                // Preload the next video once the current one is closed
                adsVideo.load();
            }

            @Override
            public void onClick(MediationType adFormat) {
                // Same pattern as onShow: delegate notification, then a CLICK analytics event with
                // the request's params.
                DelegateManager.INSTANCE.notifyOnClick(getType(), getHumanReadableName(), isPremium(), getAdLocation());
                Analytics.INSTANCE.send(getMediation(), AnalyticsEvent.CLICK, getAdLocation(), NoGarmeDexMediation.INSTANCE.createCustomAnalyticsParams(adConfig, getConfig()));
            }

        });

        adsVideo.load(adConfig);
    }


    @Override
    public boolean hasDependencies() {
        return NoGarmeDexMediation.INSTANCE.hasDependencies();
    }

    @Override
    public boolean isLoaded() {
        return adsVideo != null && adsVideo.isLoaded();
    }

    @Override
    public void show(Activity activity, String location) {
        setAdLocation(location);
        // With no loaded video the call does nothing and sends no event.
        if (isLoaded()) {
            adsVideo.show(activity);
        }
    }

}
