/*
 * Adapts a GarmeDex rewarded ad to the provider framework. load builds the request for the
 * subclass's network, creates a fresh AdsRewarded, passes its load, show, click, close and reward
 * callbacks on as provider events, and starts the request. show stores the location and shows the
 * ad only while isLoaded holds. Money analytics follow ef_type: CPM on show, CPC on click. A close
 * clears the instance, so isLoaded stays false until the next load.
 */
package com.garmedex.mediationlayer.cc.adapters;

import android.app.Activity;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.analytics.AnalyticsEvent;
import com.garmedex.mediationlayer.cc.AdConfig;
import com.garmedex.mediationlayer.cc.AdsListener;
import com.garmedex.mediationlayer.cc.AdsRewarded;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.providers.RewardedProvider;
import com.garmedex.mediationlayer.providers.base.ProviderManager;

public abstract class GarmeDexRewardedMediation extends RewardedProvider implements GeneralInterface {

    /**
     * Null before the first load and after each close; isLoaded guards against both.
     */
    private AdsRewarded adsRewarded;


    protected abstract int getMobusiNetwork();

    GarmeDexRewardedMediation() {
        // The GarmeDex network has no SDK manager; a plain one takes the consent Provider.setUp hands it.
        providerManager = new ProviderManager();
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);

        // Declared final so the listener can capture it; the money events on show and click take
        // their params from it.
        final AdConfig adConfig = NoGarmeDexMediation.INSTANCE.getAdConfig(activity, getConfig(), getMobusiNetwork(), MediationType.REWARDED_VIDEO, 0f);

        adsRewarded = new AdsRewarded();
        // The listener is attached before adsRewarded.load, so it is in place when the request
        // starts.
        adsRewarded.setListener(new AdsListener() {

            @Override
            public void onLoad(MediationType adFormat, boolean didSucceed) {
                // A no-fill is an error, so the provider is Ready only with an ad to show.
                sendAdEvent(didSucceed ? "Loaded" : "NoAd");
            }

            @Override
            public void onShow(MediationType adFormat) {
                sendAdEvent("Showed");

                // String.valueOf makes a missing ef_type read "null", which matches neither CPM
                // nor CPC, so no money event is sent.
                if (String.valueOf(getConfig().get("ef_type")).equals("CPM")) {
                    Analytics.INSTANCE.send(getMediation(), AnalyticsEvent.MONEY, getAdLocation(), NoGarmeDexMediation.INSTANCE.createCustomAnalyticsParams(adConfig, getConfig()));

                }
            }

            @Override
            public void onClose(MediationType adFormat) {
                // Once closed, the ad can't be shown again; a new load is needed. It is dropped
                // first, since the close starts that load.
                adsRewarded = null;
                sendAdEvent("Closed");
            }

            @Override
            public void onClick(MediationType adFormat) {
                sendAdEvent("Clicked");

                // With CPC the money event goes with the click rather than the show.
                if (String.valueOf(getConfig().get("ef_type")).equals("CPC")) {
                    Analytics.INSTANCE.send(getMediation(), AnalyticsEvent.MONEY, getAdLocation(), NoGarmeDexMediation.INSTANCE.createCustomAnalyticsParams(adConfig, getConfig()));

                }
            }

            @Override
            public void onReward(MediationType adFormat) {
                // The reward is its own provider event and carries no money analytics.
                sendAdEvent("Reward");
            }

        });

        adsRewarded.load(adConfig);
    }


    @Override
    public boolean hasDependencies() {
        return NoGarmeDexMediation.INSTANCE.hasDependencies();
    }

    @Override
    public boolean isLoaded() {
        // False before any load and after a close, because the field is null then.
        return adsRewarded != null && adsRewarded.isLoaded();
    }

    @Override
    public void show(Activity activity, String location) {
        // The location is stored before the check, so getAdLocation returns it in the callbacks of
        // this show.
        setAdLocation(location);
        if (isLoaded())
            adsRewarded.show(activity);
    }

}
