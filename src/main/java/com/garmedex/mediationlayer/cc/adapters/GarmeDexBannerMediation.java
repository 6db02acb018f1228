/*
 * Adapts a GarmeDex banner to the provider framework. load builds an ad request for the subclass's
 * network, creates an AdsBanner view tied to the Activity, routes its load, show and click
 * callbacks into provider events, and then starts the request. getViewAd hands that view to the
 * host layout. isLoaded is true only once load has made a view and that view reports an ad. Money
 * analytics are sent on show or on click, depending on the configured ef_type.
 */
package com.garmedex.mediationlayer.cc.adapters;

import android.app.Activity;
import android.util.Pair;
import android.view.ViewGroup;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.analytics.AnalyticsEvent;
import com.garmedex.mediationlayer.cc.AdConfig;
import com.garmedex.mediationlayer.cc.AdsBanner;
import com.garmedex.mediationlayer.cc.AdsListener;
import com.garmedex.mediationlayer.mediationadapters.interfaces.BannerInterface;
import com.garmedex.mediationlayer.providers.BannerProvider;
import com.garmedex.mediationlayer.providers.base.ProviderManager;

import java.util.ArrayList;
import java.util.List;

abstract class GarmeDexBannerMediation extends BannerProvider implements BannerInterface {

    /**
     * Null until the first load, so before then getViewAd returns null and isLoaded is false; each
     * load replaces it with a new view.
     */
    private AdsBanner adsBanner;
    /**
     * Replaced on each load by the request for this provider's network; getCustomAnalyticsParams
     * and the money events copy its hashcmpg pair.
     */
    private AdConfig adConfig;

    /**
     * Starts with an empty banner config so getCustomAnalyticsParams has something to iterate
     * before load runs. The GarmeDex network has no SDK manager; a plain one takes the consent
     * Provider.setUp hands it.
     */
    GarmeDexBannerMediation() {
        providerManager = new ProviderManager();
        adConfig = new AdConfig(MediationType.BANNER, new ArrayList<Pair<String, String>>());
    }

    @Override
    protected ViewGroup getViewAd() {
        return adsBanner;
    }


    /**
     * Network id handed to getAdConfig; only NETWORK_CUSTOM makes it build a request, any other id
     * gives null.
     */
    protected abstract int getMobusiNetwork();

    @Override
    protected List<Pair<String, String>> getCustomAnalyticsParams() {
        return NoGarmeDexMediation.INSTANCE.createCustomAnalyticsParams(adConfig, getConfig());
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);

        adConfig = NoGarmeDexMediation.INSTANCE.getAdConfig(activity, getConfig(), getMobusiNetwork(), MediationType.BANNER, 0f);

        adsBanner = new AdsBanner(activity);
        // The listener is set before adsBanner.load, so it is in place when the request starts.
        adsBanner.setListener(new AdsListener() {

            @Override
            public void onLoad(MediationType adFormat, boolean didSucceed) {
                // A no-fill is an error, so the provider is Ready only with an ad to show.
                sendAdEvent(didSucceed ? "Loaded" : "NoAd");
            }

            @Override
            public void onShow(MediationType adFormat) {
                sendAdEvent("Showed");

                // String.valueOf turns a missing ef_type into "null", which matches neither CPM
                // nor CPC, so no money event is sent; CPM pays per impression, so the money event
                // goes with each show.
                if (String.valueOf(getConfig().get("ef_type")).equals("CPM")) {
                    Analytics.INSTANCE.send(getMediation(), AnalyticsEvent.MONEY, getAdLocation(), NoGarmeDexMediation.INSTANCE.createCustomAnalyticsParams(adConfig, getConfig()));
                }
            }

            @Override
            public void onClick(MediationType adFormat) {
                sendAdEvent("Clicked");

                // CPC pays per click, so here the money event goes with the click rather than the
                // show.
                if (String.valueOf(getConfig().get("ef_type")).equals("CPC")) {
                    Analytics.INSTANCE.send(getMediation(), AnalyticsEvent.MONEY, getAdLocation(), NoGarmeDexMediation.INSTANCE.createCustomAnalyticsParams(adConfig, getConfig()));
                }
            }

        });

        adsBanner.load(adConfig);
    }


    @Override
    public boolean hasDependencies() {
        return NoGarmeDexMediation.INSTANCE.hasDependencies();
    }

    @Override
    public boolean isLoaded() {
        // The null check covers calls made before the first load.
        return adsBanner != null && adsBanner.isLoaded();
    }

}
