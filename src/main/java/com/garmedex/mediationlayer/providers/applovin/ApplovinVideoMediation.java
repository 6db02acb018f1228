/*
 * Serves AppLovin interstitials by loading an AppLovinAd through the SDK's ad service and showing
 * it in an AppLovinInterstitialAdDialog. setUp registers the adapter with the shared
 * ApplovinMediation manager so that the SDK init callback loads it. Each load builds a new dialog,
 * attaches display, click and playback listeners, and requests an ad, either for the configured
 * zone or by interstitial size. The received ad and a loaded flag are kept until show renders the
 * ad. Hiding the ad clears the flag, so the same ad cannot be shown twice and a new load is
 * needed.
 */
package com.garmedex.mediationlayer.providers.applovin;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.InterstitialProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public final class ApplovinVideoMediation extends InterstitialProvider implements GeneralInterface {

    /**
     * Rebuilt on every load that finds the SDK ready, and bound to the activity passed to that
     * load.
     */
    private AppLovinInterstitialAdDialog appLovinInterstitialAdDialog;
    /**
     * The ad from the latest successful request. It is cleared on failure and passed to
     * showAndRender.
     */
    private AppLovinAd appLovinAd;
    /**
     * Set true on adReceived and false on failure or when the ad is hidden. It is not reset when a
     * new request starts.
     */
    private boolean loaded = false;
    private String zone_id;

    @Override
    public void setUp(Config config, boolean userConsent, MediationEventsHandler mediationEventsHandler) {
        zone_id = String.valueOf(config.get("zone_id"));
        providerManager = ApplovinMediation.getInstance();
        AppLovinPrivacySettings.setHasUserConsent(userConsent,GarmeDexMediationObject.INSTANCE.getMediationActivity());
        // Registered at setUp so the SDK init callback can load this adapter after an earlier load
        // only started the SDK.
        ApplovinMediation.getInstance().addProvider(this);
        super.setUp(config, userConsent, mediationEventsHandler);

    }

    @Override
    public void load(Activity activity) {
        if (ApplovinMediation.getInstance().getAppLovinSdk() != null && ApplovinMediation.getInstance().getAppLovinSdk().isEnabled()) {
            super.load(activity);
            createInterstitial(activity);
        } else {
            // This only starts the SDK. The adapter is loaded later by the init callback.
            ApplovinMediation.getInstance().init(activity);
        }
    }

    private void createInterstitial(Activity activity) {
        appLovinInterstitialAdDialog = AppLovinInterstitialAd.create(ApplovinMediation.getInstance().getAppLovinSdk(), activity);

        appLovinInterstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                sendAdEvent("Showed");
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                // Cleared before Closed is sent, so a handler that checks isLoaded on Closed sees
                // false.
                loaded = false;
                sendAdEvent("Closed");
            }
        });

        appLovinInterstitialAdDialog.setAdClickListener(appLovinAdClickListener);
        // The playback callbacks are empty, so no event is sent from video progress.
        appLovinInterstitialAdDialog.setAdVideoPlaybackListener(appLovinAdVideoPlaybackListener);
        loadInterstitial();
    }

    private void loadInterstitial() {
        // A non-empty zone_id requests an ad for that zone. Otherwise an ad of size INTERSTITIAL
        // is requested.
        if(!zone_id.isEmpty()){
            ApplovinMediation.getInstance().getAppLovinSdk()
                    .getAdService()
                    .loadNextAdForZoneId(zone_id, new AppLovinAdLoadListener() {
                        @Override
                        public void adReceived(AppLovinAd ad) {
                            appLovinAd = ad;
                            loaded = true;
                            sendAdEvent("Loaded");
                        }

                        @Override
                        public void failedToReceiveAd(int errorCode) {
                            appLovinAd = null;
                            loaded = false;

                            // For example, -100 and 204 send "NoAd", -103 sends "Connection
                            // Error", -102 sends "Timeout", and any other code sends "Error".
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

        } else {
            // Without a zone, every failure sends "Error", whatever the code.
            ApplovinMediation.getInstance().getAppLovinSdk().getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    appLovinAd = ad;
                    loaded = true;
                    sendAdEvent("Loaded");
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    appLovinAd = null;
                    loaded = false;
                    sendAdEvent("Error");
                }
            });
        }
    }

    @Override
    public boolean hasDependencies() {
        return ApplovinMediation.getInstance().hasDependencies();
    }

    @Override
    public boolean isLoaded() {
        // All three conditions are needed: a dialog built by load, a received ad, and no hide
        // since that ad arrived.
        return appLovinInterstitialAdDialog!=null && appLovinAd!=null && loaded;
    }

    @Override
    public void show(Activity activity, String location) {
        setAdLocation(location);
        // The location is set even when nothing is shown. The ad renders in the dialog built by
        // load, not in the activity passed here.
        if(isLoaded()) appLovinInterstitialAdDialog.showAndRender(appLovinAd);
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

    /**
     * Both callbacks are empty. Interstitials report only Showed, Closed and Clicked from the
     * other listeners.
     */
    private final AppLovinAdVideoPlaybackListener appLovinAdVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
        @Override
        public void videoPlaybackBegan(AppLovinAd ad) {
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        }
    };
}
