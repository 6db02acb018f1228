/*
 * Wraps an AdColony banner zone as a banner provider: setUp records the zone id and registers it
 * with the shared AdColony manager, and load configures the SDK if needed and then requests an ad
 * view sized for the device. The request listener stores the returned view and a loaded flag,
 * which getViewAd and isLoaded then expose, and it reports Loaded or Error through sendAdEvent.
 */
package com.garmedex.mediationlayer.providers.adcolony;

import android.app.Activity;
import android.util.Pair;
import android.view.ViewGroup;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.BannerInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.BannerProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

import java.util.ArrayList;
import java.util.List;

public class AdColonyBannerMediation extends BannerProvider implements BannerInterface {

    private String key_id;
    private AdColonyAdView adview = null;
    /**
     * Set only by the request callbacks: true once a view is filled, and false again when a later
     * request is not filled.
     */
    private boolean loaded = false;
    private boolean consent;


    @Override
    public void setUp(Config config, boolean consent, MediationEventsHandler mediationEventsHandler) {
        key_id = String.valueOf(config.get("id"));
        this.consent = consent;
        providerManager = AdColonyMediation.getInstance();
        // The zone must be registered before any load, because the manager passes to the SDK only
        // the ids it holds at its first init.
        AdColonyMediation.getInstance().setup(getType(), key_id);
        super.setUp(config, consent, mediationEventsHandler);
    }

    @Override
    public void load(final Activity activity) {
        super.load(activity);
        // Configures the SDK only on the first call across all AdColony providers, so later loads
        // just send the request.
        AdColonyMediation.getInstance().init(activity, consent);
        AdColonyAdViewListener listener = new AdColonyAdViewListener() {
            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                super.onRequestNotFilled(zone);
                loaded = false;
                sendAdEvent("Error");
                adview = null;
            }

            @Override
            public void onRequestFilled(AdColonyAdView view) {

                loaded = true;
                adview = view;

                sendAdEvent("Loaded");

            }
        };
        AdColony.requestAdView(key_id, listener, getBannerType(activity));
    }

    /**
     * Tablets get the leaderboard size and every other device gets the standard banner size.
     */
    private AdColonyAdSize getBannerType(Activity activity) {
        if (isTablet(activity))
            return AdColonyAdSize.LEADERBOARD;
        else
            return AdColonyAdSize.BANNER;
    }


    @Override
    protected ViewGroup getViewAd() {
        // Null until a request is filled, and cleared again when a later request is not filled.
        return adview;
    }

    @Override
    protected List<Pair<String, String>> getCustomAnalyticsParams() {
        return new ArrayList<>();
    }


    @Override
    public boolean isLoaded() {
        return loaded;
    }


    @Override
    public boolean hasDependencies() {
        return AdColonyMediation.getInstance().hasDependencies();
    }

    @Override
    public int getName() {
        return MediationNames.MEDIATION_ADCOLONY;
    }
}
