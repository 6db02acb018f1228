/*
 * Wraps an Audience Network interstitial as an interstitial provider. Each load initializes the
 * shared SDK once, destroys any previous ad, creates a new one for the configured placement and
 * requests it with video caching. The listener maps SDK callbacks to NoAd, Error, Loaded, Clicked,
 * Showed and Closed events. isLoaded asks the current ad object, and show displays the ad only
 * when that check passes.
 */
package com.garmedex.mediationlayer.providers.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.InterstitialProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

import java.util.EnumSet;

public final class FacebookInterstitialMediation extends InterstitialProvider implements GeneralInterface {

    private InterstitialAd interstitialAd;

    public void setUp(Config config, boolean userConsent, MediationEventsHandler eventsHandler) {
        providerManager = FacebookMediation.getInstance();
        super.setUp(config, userConsent, eventsHandler);
    }

    public void load(final Activity activity) {
        super.load(activity);
        FacebookMediation.getInstance().init(activity);
        String placementId = String.valueOf(getConfig().get("placement_id"));
        // The previous ad is destroyed before it is replaced, so at most one interstitial object
        // per adapter is alive after this step.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new InterstitialAd(activity, placementId);
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The failed ad is destroyed but the field keeps the reference, so isLoaded
                // answers from that object's isAdLoaded until the next load replaces it.
                interstitialAd.destroy();
                if (adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE) {
                    sendAdEvent("NoAd", adError.getErrorMessage());
                } else {
                    sendAdEvent("Error", adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                sendAdEvent("Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                sendAdEvent("Clicked");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                sendAdEvent("Showed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                sendAdEvent("Closed");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).build();
        interstitialAd.loadAd(loadAdConfig);
    }

    public boolean hasDependencies() {
        return FacebookMediation.getInstance().hasDependencies();
    }

    public boolean isLoaded() {
        // False before the first load; after that, whatever the current SDK ad object reports.
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    public void show(final Activity activity, String adLocation) {
        // The location is stored even when nothing is loaded; if isLoaded is false, show returns
        // without displaying anything or sending an event.
        setAdLocation(adLocation);
        if (isLoaded()) {
            interstitialAd.show();
        }
    }

    public int getName() {
        return MediationNames.MEDIATION_FACEBOOK;
    }

}
