/*
 * Shows AppLovin banner ads as one provider of the mediation layer, and reports load, failure and
 * click outcomes as named events through sendAdEvent. Loading goes through the shared
 * ApplovinMediation manager. When its SDK exists and is enabled, load runs the base load and
 * builds a new AppLovinAdView. Otherwise the adapter registers itself with the manager and starts
 * SDK initialization, whose callback calls load again. getViewAd hands the current view to the
 * base class.
 */
package com.garmedex.mediationlayer.providers.applovin;

import android.app.Activity;
import android.util.Pair;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.BannerProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

import java.util.ArrayList;
import java.util.List;

public class ApplovinBannerMediation extends BannerProvider implements GeneralInterface {

    /**
     * Rebuilt on every load that finds the SDK ready, and set to null when a request fails, so
     * getViewAd returns null until the next load builds a view.
     */
    private AppLovinAdView adView;
    /**
     * Not reset when a new view is built, so after an earlier success it stays true until a
     * request fails.
     */
    private boolean loaded = false;
    /**
     * Read from config in setUp. An empty value selects the view constructor that takes no zone.
     */
    private String zone_id;

    @Override
    protected ViewGroup getViewAd() {
        return adView;
    }

    @Override
    protected List<Pair<String, String>> getCustomAnalyticsParams() {
        // Banners add no analytics pairs, so a new empty list is returned on each call.
        return new ArrayList<>();
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void setUp(Config config, boolean userConsent, MediationEventsHandler mediationEventsHandler) {
        zone_id = String.valueOf(config.get("zone_id"));
        // Consent is written to the SDK privacy settings, using the mediation activity, on every
        // setUp.
        AppLovinPrivacySettings.setHasUserConsent(userConsent,GarmeDexMediationObject.INSTANCE.getMediationActivity());
        providerManager = ApplovinMediation.getInstance();
        super.setUp(config,userConsent,mediationEventsHandler);
    }

    @Override
    public void load(Activity activity) {
        // Both checks are needed: getAppLovinSdk stays null until init has run, and a created SDK
        // may still report that it is not enabled.
        if(ApplovinMediation.getInstance().getAppLovinSdk() != null && ApplovinMediation.getInstance().getAppLovinSdk().isEnabled()){
            super.load(activity);
            createAdView(activity);
        } else {
            // Registering lets the manager's init callback call load on this adapter once the SDK
            // is ready.
            ApplovinMediation.getInstance().addProvider(this);
            ApplovinMediation.getInstance().init(activity);
        }
    }

    /**
     * Attaches all listeners before loadNextAd so that the load callbacks reach this adapter.
     */
    public void createAdView(Activity activity) {
        adView = getBannerType(activity);
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                loaded = true;
                sendAdEvent("Loaded");
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                loaded = false;
                adView = null;

                // For example, errorCode 204 sends "NoAd", -102 sends "Timeout", and any code not
                // listed, such as 500, sends "Error".
                switch (errorCode) {
                    case -100:
                    case 204:
                        sendAdEvent("NoAd");
                        break;
                    case -103:
                        sendAdEvent("Connection Error");
                        break;
                    case -102:
                        sendAdEvent("Timeout");
                        break;
                    default:
                        sendAdEvent("Error");
                }
            }
        });

        // Both display callbacks are empty, so this banner sends no Showed or Closed events.
        adView.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
            }

            @Override
            public void adHidden(AppLovinAd ad) {
            }
        });
        adView.setAdClickListener(appLovinAdClickListener);
        loadAdView();
    }

    private AppLovinAdView getBannerType(Activity activity) {
        // The configured banner size is read, but the ad size depends only on the device type
        switch (GarmeDexMediationObject.BANNER_SIZE){
            default:
                break;
        }
        // Tablets get the LEADER size and every other device gets BANNER.
        AppLovinAdSize adSize = isTablet(activity) ? AppLovinAdSize.LEADER : AppLovinAdSize.BANNER;
        if(!zone_id.isEmpty()) return new AppLovinAdView(ApplovinMediation.getInstance().getAppLovinSdk(), adSize, zone_id, activity);
        return new AppLovinAdView(ApplovinMediation.getInstance().getAppLovinSdk(), adSize, activity);
    }

    private void loadAdView() {
        adView.loadNextAd();
    }

    @Override
    public boolean hasDependencies() {
        return ApplovinMediation.getInstance().hasDependencies();
    }

    @Override
    public int getName() {
        return MediationNames.MEDIATION_APPLOVIN;
    }

    private final AppLovinAdClickListener appLovinAdClickListener = new AppLovinAdClickListener() {
        @Override
        public void adClicked(AppLovinAd ad) {
            sendAdEvent("Clicked");
        }
    };
}
