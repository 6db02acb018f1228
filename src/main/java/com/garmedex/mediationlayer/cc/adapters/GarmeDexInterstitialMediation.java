/*
 * Adapts a GarmeDex interstitial to the provider framework. load builds the request for the
 * subclass's network, creates a fresh AdsInterstitial, connects its callbacks to provider events
 * and starts loading. show records the location and shows the ad only while isLoaded holds. Money
 * analytics follow ef_type: CPM is sent on show, CPC on click. A close clears the instance, so a
 * new load is needed before the next show.
 */
package com.garmedex.mediationlayer.cc.adapters;

import android.app.Activity;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.analytics.AnalyticsEvent;
import com.garmedex.mediationlayer.cc.AdConfig;
import com.garmedex.mediationlayer.cc.AdsInterstitial;
import com.garmedex.mediationlayer.cc.AdsListener;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.providers.InterstitialProvider;
import com.garmedex.mediationlayer.providers.base.ProviderManager;

abstract class GarmeDexInterstitialMediation extends InterstitialProvider implements GeneralInterface {

    /**
     * Null before the first load and again after each close; isLoaded and show both depend on
     * that.
     */
    private AdsInterstitial adsInterstitial;


    protected abstract int getMobusiNetwork();

    GarmeDexInterstitialMediation() {
        // The GarmeDex network has no SDK manager; a plain one takes the consent Provider.setUp hands it.
        providerManager = new ProviderManager();
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);

        // Declared final so the anonymous listener can capture it; the show and click callbacks
        // take their analytics params from this same request.
        final AdConfig adConfig = NoGarmeDexMediation.INSTANCE.getAdConfig(activity, getConfig(), getMobusiNetwork(), MediationType.INTERSTITIAL, 0f);

        adsInterstitial = new AdsInterstitial();
        // The listener is attached before adsInterstitial.load, so it is in place when the request
        // starts.
        adsInterstitial.setListener(new AdsListener() {

            @Override
            public void onLoad(MediationType adFormat, boolean didSucceed) {
                // A no-fill is an error, so the provider is Ready only with an ad to show.
                sendAdEvent(didSucceed ? "Loaded" : "NoAd");
            }

            @Override
            public void onShow(MediationType adFormat) {
                sendAdEvent("Showed");

                // A missing ef_type becomes "null" through String.valueOf and matches neither CPM
                // nor CPC, so no money event is sent.
                if (String.valueOf(getConfig().get("ef_type")).equals("CPM")) {
                    Analytics.INSTANCE.send(getMediation(), AnalyticsEvent.MONEY, getAdLocation(), NoGarmeDexMediation.INSTANCE.createCustomAnalyticsParams(adConfig, getConfig()));

                }
            }

            @Override
            public void onClick(MediationType adFormat) {
                sendAdEvent("Clicked");

                // With CPC the money event goes with the click, not the show.
                if (String.valueOf(getConfig().get("ef_type")).equals("CPC")) {
                    Analytics.INSTANCE.send(getMediation(), AnalyticsEvent.MONEY, getAdLocation(), NoGarmeDexMediation.INSTANCE.createCustomAnalyticsParams(adConfig, getConfig()));

                }

            }

            @Override
            public void onClose(MediationType adFormat) {
                // Dropping the instance makes isLoaded false until the next load; it is dropped
                // first, since the close starts that load.
                adsInterstitial = null;
                sendAdEvent("Closed");
            }

        });

        adsInterstitial.load(adConfig);
    }


    @Override
    public boolean hasDependencies() {
        return NoGarmeDexMediation.INSTANCE.hasDependencies();
    }

    @Override
    public boolean isLoaded() {
        // False before any load and after a close, because the field is null then.
        return adsInterstitial != null && adsInterstitial.isLoaded();
    }

    @Override
    public void show(Activity activity, String location) {
        // The location is set before the readiness check, so it is stored even when nothing is
        // shown; callbacks read it back through getAdLocation.
        setAdLocation(location);

        // With no loaded ad the call does nothing and sends no event.
        if (isLoaded()) {
            adsInterstitial.show(activity);
        }
    }

}
