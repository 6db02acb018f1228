/*
 * Rewarded-video adapter that routes through the shared Chartboost manager and caches and shows
 * ads at the "Default" location. Each load registers this class's delegate in the rewarded slot,
 * starts the SDK if needed and requests an ad. SDK callbacks become string events through
 * sendAdEvent. A completion callback only sets flags, and the next close or click turns them into
 * either a "Reward" or a "Closed" event.
 */
package com.garmedex.mediationlayer.providers.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.RewardedProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public final class ChartboostRewardedMediation extends RewardedProvider implements GeneralInterface{

    private boolean delegateDispatched = false;
    private boolean rewardComplete = false;

    private final ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {
        @Override
        public void didCacheRewardedVideo(String s) {
            delegateDispatched = true;
            sendAdEvent("Loaded");
        }

        @Override
        public void didFailToLoadRewardedVideo(String s, CBError.CBImpressionError cbImpressionError) {
            delegateDispatched = true;
            // Two network-related errors collapse to "Connection Error", and any error not listed
            // falls to "Error".
            switch (cbImpressionError) {
                case INTERNET_UNAVAILABLE:
                case NETWORK_FAILURE:
                    sendAdEvent("Connection Error");
                    break;
                case NO_AD_FOUND:
                    sendAdEvent("NoAd");
                    break;
                case INTERNAL:
                    sendAdEvent("Invalid Request");
                    break;
                default:
                    sendAdEvent("Error");
                    break;
            }
        }

        @Override
        public void didCloseRewardedVideo(String s) {
            // Completion followed by close sends "Reward"; a close with no completion sends
            // "Closed". Both flags are then cleared for the next ad.
            if (userRewarded) {
                sendAdEvent("Reward");
            }else {
                sendAdEvent("Closed");
            }
            userRewarded = false;
            rewardComplete = false;
        }

        @Override
        public void didClickRewardedVideo(String s) {
            sendAdEvent("Clicked");
            // A click after completion sends "Clicked" then "Reward" and clears the flags, so the
            // close that follows sends "Closed".
            if(rewardComplete) {
                if (userRewarded) {
                    sendAdEvent("Reward");
                } else {
                    sendAdEvent("Closed");
                }
                rewardComplete = false;
                userRewarded = false;
            }
        }

        @Override
        public void didCompleteRewardedVideo(String s, int i) {
            userRewarded = true;
            rewardComplete = true;
        }

        @Override
        public void didDisplayRewardedVideo(String s) {
            sendAdEvent("Showed", "");
        }
    };
    private boolean consent;

    @Override
    public void setUp(Config config, boolean consent, MediationEventsHandler callback) {
        // Points the inherited providerManager at the shared Chartboost singleton before the base
        // setup runs.
        providerManager = ChartboostMediation.getInstance();
        this.consent = consent;
        super.setUp(config, consent, callback);
    }

    @Override
    public void load(final Activity activity) {
        super.load(activity);
        // The delegate is registered before init, so it is in the slot when init installs the
        // router. On later loads init does nothing, and only the cache request runs again.
        ChartboostMediation.getInstance().setDelegate(MediationType.REWARDED_VIDEO,chartboostDelegate);
        ChartboostMediation.getInstance().init(activity);
        Chartboost.cacheRewardedVideo("Default");
    }

    @Override
    public boolean hasDependencies() {
        return ChartboostMediation.getInstance().hasDependencies();
    }

    @Override
    public boolean isLoaded() {
        // Readiness comes from the SDK's cache for "Default", not from the events this class has
        // seen.
        return Chartboost.hasRewardedVideo("Default");
    }

    @Override
    public void show(Activity activity,String location) {
        setAdLocation(location);
        // The location is recorded even when no ad is cached, in which case show does nothing.
        if (isLoaded()) {
            Chartboost.showRewardedVideo("Default");
        }
    }

    @Override
    public int getName() { return MediationNames.MEDIATION_CHARTBOOST; }

}
