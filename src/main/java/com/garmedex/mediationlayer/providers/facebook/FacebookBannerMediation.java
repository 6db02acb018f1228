/*
 * Loads and holds an Audience Network banner view for the mediation layer's banner provider. setUp
 * binds the shared FacebookMediation manager. Each load then initializes the SDK once, builds a
 * new AdView sized for the configured banner size and device, and requests an ad. The SDK listener
 * turns results into provider events and keeps the loaded flag and the held view in step: success
 * sets the flag, and failure clears both. getViewAd hands the current view to the base class.
 */
package com.garmedex.mediationlayer.providers.facebook;

import android.app.Activity;
import android.util.Pair;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.BannerInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.BannerProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

import java.util.ArrayList;
import java.util.List;

public final class FacebookBannerMediation extends BannerProvider implements BannerInterface {
    private AdView adView;
    /**
     * True only between onAdLoaded and the next load or error; isLoaded reports it directly.
     */
    private boolean loaded = false;

    @Override
    protected ViewGroup getViewAd() {
        return adView;
    }

    @Override
    protected List<Pair<String, String>> getCustomAnalyticsParams() {
        return new ArrayList<>();
    }

    public void setUp(Config config, boolean userConsent, MediationEventsHandler eventsHandler) {
        // Assigned before super.setUp so providerManager already refers to the shared Facebook
        // manager when the base setup runs.
        providerManager = FacebookMediation.getInstance();
        super.setUp(config, userConsent, eventsHandler);
    }

    public void load(final Activity activity) {
        super.load(activity);
        FacebookMediation.getInstance().init(activity);
        String placementId = String.valueOf(getConfig().get("placement_id"));
        // Cleared before the request so isLoaded stays false while the new banner is loading.
        loaded = false;
        adView = getBannerType(activity, placementId);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loaded = false;
                // Dropping the view makes getViewAd return null after a failed load.
                adView = null;
                // An empty fill is reported as NoAd and every other SDK error as Error, each with
                // the SDK's message.
                if (adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE) {
                    sendAdEvent("NoAd", adError.getErrorMessage());
                } else {
                    sendAdEvent("Error", adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // "Loaded" makes the provider Ready, so BannerProvider shows the banner, as the
                // interstitial and rewarded adapters report their loads.
                loaded = true;
                sendAdEvent("Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                sendAdEvent("Clicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    /**
     * For the BANNER size, tablets get a fixed 728x90 size and other devices 320x50; any other
     * configured size uses the SDK's 90- or 50-high sizes instead.
     */
    private AdView getBannerType(final Activity activity, String placementId) {
        AdView adView;
        switch (GarmeDexMediationObject.BANNER_SIZE) {
            case BANNER:
                if (isTablet(activity)) {
                    adView = new AdView(activity, placementId, new AdSize(728, 90));
                } else {
                    adView = new AdView(activity, placementId, new AdSize(320, 50));
                }
                break;
            default:
                if (isTablet(activity)) {
                    adView = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_90);
                } else {
                    adView = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_50);
                }
                break;
        }
        return adView;
    }

    @Override
    public boolean hasDependencies() {
        return FacebookMediation.getInstance().hasDependencies();
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public int getName() {
        return MediationNames.MEDIATION_FACEBOOK;
    }
}
