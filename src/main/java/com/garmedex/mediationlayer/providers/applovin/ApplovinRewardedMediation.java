/*
 * Serves AppLovin rewarded videos through an AppLovinIncentivizedInterstitial and turns SDK
 * callbacks into mediation events. setUp registers the adapter with the shared ApplovinMediation
 * manager so that the SDK init callback loads it. load then creates the ad object for the
 * configured zone, or the default one, and preloads it. show plays the ad only when the SDK
 * reports it ready. The outcome comes from the end of playback: a fully watched video sends Reward
 * and anything else sends Closed. When the ad is hidden, the same object preloads the next ad.
 */
package com.garmedex.mediationlayer.providers.applovin;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.RewardedProvider;
import com.garmedex.mediationlayer.providers.base.LMLProviderStatus;
import com.garmedex.mediationlayer.providers.base.MediationNames;

import java.util.Map;

public final class ApplovinRewardedMediation extends RewardedProvider implements GeneralInterface {

    /**
     * Replaced on each load that passes the status check. Readiness is read from this object, not
     * from a stored flag.
     */
    private AppLovinIncentivizedInterstitial appLovinIncentivizedInterstitial;
    private String zone_id;

    @Override
    public void setUp(Config config, boolean userConsent, MediationEventsHandler mediationEventsHandler) {
        // An empty zone selects the create call that takes no zone in createRewarded.
        zone_id = String.valueOf(config.get("zone_id"));
        providerManager = ApplovinMediation.getInstance();
        AppLovinPrivacySettings.setHasUserConsent(userConsent,GarmeDexMediationObject.INSTANCE.getMediationActivity());
        // Registered here rather than in load, so the init callback can load this adapter even
        // when its own load only started the SDK.
        ApplovinMediation.getInstance().addProvider(this);
        super.setUp(config, userConsent, mediationEventsHandler);
    }

    @Override
    public void load(Activity activity) {
        if (ApplovinMediation.getInstance().getAppLovinSdk() != null && ApplovinMediation.getInstance().getAppLovinSdk().isEnabled()){
            // As in Provider.load, a request under way or a ready ad is kept: a new one would
            // replace the object that the pending Loaded event marks as ready.
            if (getProviderStatus() == LMLProviderStatus.Fetching || getProviderStatus() == LMLProviderStatus.Ready) return;
            super.load(activity);
            createRewarded();
        } else {
            // This only starts the SDK. The adapter gets its ad when the init callback calls load
            // again.
            ApplovinMediation.getInstance().init(activity);
        }
    }

    private void createRewarded() {
        // A non-empty zone_id selects the zone-specific create, and an empty one the SDK default.
        if(!zone_id.isEmpty()) appLovinIncentivizedInterstitial = AppLovinIncentivizedInterstitial.create(zone_id, ApplovinMediation.getInstance().getAppLovinSdk());
        else appLovinIncentivizedInterstitial = AppLovinIncentivizedInterstitial.create(ApplovinMediation.getInstance().getAppLovinSdk());
        loadRewarded();
    }

    private void loadRewarded() {
        appLovinIncentivizedInterstitial.preload(appLovinAdLoadListener);
    }

    @Override
    public boolean hasDependencies() {
        return ApplovinMediation.getInstance().hasDependencies();
    }

    @Override
    public boolean isLoaded() {
        // Is false before the first load, while the object is still null.
        return appLovinIncentivizedInterstitial != null && appLovinIncentivizedInterstitial.isAdReadyToDisplay();
    }

    @Override
    public void show(Activity activity, String location) {
        // The location is recorded even when no ad is ready and nothing is shown.
        setAdLocation(location);
        if(isLoaded()){
            appLovinIncentivizedInterstitial.show(
                    activity,
                    adRewardListener,
                    adVideoPlaybackListener,
                    adDisplayListener,
                    adClickListener
            );
        }
    }

    @Override
    public int getName() {
        return MediationNames.MEDIATION_APPLOVIN;
    }

    private final AppLovinAdLoadListener appLovinAdLoadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd ad) {
            sendAdEvent("Loaded");
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            // Unlike the banner and interstitial mappings, 500 is grouped with -102 as "Timeout".
            // Codes -100 and 204 send "NoAd", and any unlisted code sends "Error".
            switch (errorCode) {
                case -100:
                case 204:
                    sendAdEvent("NoAd");
                    break;
                case -103:
                    sendAdEvent("Connection Error");
                    break;
                case -102:
                case 500:
                    sendAdEvent("Timeout");
                    break;
                default:
                    sendAdEvent("Error");
            }
        }
    };

    /**
     * All reward callbacks are empty, so the Reward event depends only on the playback listener.
     */
    private final AppLovinAdRewardListener adRewardListener = new AppLovinAdRewardListener() {
        @Override
        public void userRewardVerified(AppLovinAd ad, Map response) {
        }

        @Override
        public void userOverQuota(AppLovinAd ad, Map response) {
        }

        @Override
        public void userRewardRejected(AppLovinAd ad, Map response) {
        }

        @Override
        public void validationRequestFailed(AppLovinAd ad, int responseCode) {
        }

        @Override
        public void userDeclinedToViewAd(AppLovinAd ad) {
        }
    };

    private final AppLovinAdVideoPlaybackListener adVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
        @Override
        public void videoPlaybackBegan(AppLovinAd ad) {
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
            // Only fullyWatched decides which event is sent. percentViewed is not used.
            if (fullyWatched) {
                sendAdEvent("Reward");
            } else {
                sendAdEvent("Closed");
            }
        }
    };

    private final AppLovinAdDisplayListener adDisplayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd ad) {
            // Sent when the ad appears. The closing event comes from the end of playback, not from
            // adHidden.
            sendAdEvent("Showed");
        }

        @Override
        public void adHidden(AppLovinAd ad) {
            // Preloads again on the same object with the same load listener, so the next Loaded or
            // failure event arrives without another call to load.
            loadRewarded();
        }
    };

    private final AppLovinAdClickListener adClickListener = new AppLovinAdClickListener() {
        @Override
        public void adClicked(AppLovinAd ad) {
            sendAdEvent("Clicked");
        }
    };

}
