/*
 * Wraps an Audience Network rewarded video as a rewarded provider. Each load clears the reward
 * flag, initializes the shared SDK once, replaces any previous ad and requests a new one. The
 * listener reports load results and clicks, records completion in userRewarded, and on close sends
 * a single Reward or Closed event depending on that flag. show plays the ad only when isLoaded is
 * true.
 */
package com.garmedex.mediationlayer.providers.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.RewardedProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public class FacebookRewardedMediation extends RewardedProvider implements GeneralInterface {
    private RewardedVideoAd rewardedAd;

    public void setUp(Config config, boolean userConsent, MediationEventsHandler eventsHandler) {
        providerManager = FacebookMediation.getInstance();
        super.setUp(config, userConsent, eventsHandler);
    }

    public void load(final Activity activity) {
        super.load(activity);
        // Reset on each load so that a completion from the previous ad cannot turn the next close
        // into a Reward.
        userRewarded = false;
        FacebookMediation.getInstance().init(activity);
        String placementId = String.valueOf(getConfig().get("placement_id"));
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
        rewardedAd = new RewardedVideoAd(activity, placementId);
        RewardedVideoAd.RewardedVideoLoadAdConfig loadAdConfig = rewardedAd.buildLoadAdConfig()
            .withAdListener(new RewardedVideoAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    rewardedAd.destroy();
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
                public void onRewardedVideoCompleted() {
                    // Only records the completion; the Reward event waits until the video is
                    // closed.
                    userRewarded = true;
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Showed is sent from the SDK's impression callback rather than from a display
                    // callback.
                    sendAdEvent("Showed");
                }

                @Override
                public void onRewardedVideoClosed() {
                    // For example, a video watched to completion and then closed sends Reward,
                    // while one closed early sends Closed, never both.
                    if (userRewarded) {
                        sendAdEvent("Reward");
                    } else {
                        sendAdEvent("Closed");
                    }
                }
            }).withFailOnCacheFailureEnabled(true).withRVChainEnabled(true).build();
        rewardedAd.loadAd(loadAdConfig);
    }

    public boolean hasDependencies() {
        return FacebookMediation.getInstance().hasDependencies();
    }

    public boolean isLoaded() {
        return rewardedAd != null && rewardedAd.isAdLoaded();
    }

    public void show(final Activity activity, String adLocation) {
        // The location is stored first; an ad that is not loaded is skipped without any event.
        setAdLocation(adLocation);
        if (isLoaded()) {
            rewardedAd.show();
        }
    }

    public int getName() {
        return MediationNames.MEDIATION_FACEBOOK;
    }


}
