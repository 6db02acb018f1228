/*
 * Runs a rewarded ad through the myTarget full-screen ad type. setUp binds the shared
 * MyTargetMediation manager and parses the slot id. load creates a new ad for that slot and
 * attaches a listener. The listener tracks whether the video finished in the inherited
 * userRewarded flag. On dismissal, that flag decides which single event closes the session. show
 * displays the ad only when isLoaded is true.
 */
package com.garmedex.mediationlayer.providers.mytarget;

import android.app.Activity;

import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.RewardedProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.my.target.ads.InterstitialAd;

public class MyTargetRewardedMediation extends RewardedProvider implements GeneralInterface {

    private boolean loaded;
    private InterstitialAd rewardedAd;
    private int slot_id;

    @Override
    public void setUp(Config config, boolean personalized, MediationEventsHandler listeners) {
        providerManager = MyTargetMediation.getInstance();
        // A value such as "123" becomes 123; a non-numeric value throws NumberFormatException.
        slot_id = Integer.valueOf(String.valueOf(config.get(MyTargetMediation.SLOT_ID)));
        super.setUp(config, personalized, listeners);
    }

    @Override
    public boolean isLoaded() {
        return rewardedAd != null && loaded;
    }

    @Override
    public boolean hasDependencies() {
        return MyTargetMediation.getInstance().hasDependencies();
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);
        // Each load creates a new ad object, discarding any earlier one.
        rewardedAd = new InterstitialAd(slot_id, activity);
        loadTargetRewardedAd();
    }

    private void loadTargetRewardedAd() {
        // The flag is cleared on each load so that a completion from an earlier ad cannot grant a
        // reward for this one.
        userRewarded = false;
        rewardedAd.load();
        rewardedAd.setListener(new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onLoad(InterstitialAd interstitialAd) {
                loaded = true;
                sendAdEvent("Loaded");
            }

            @Override
            public void onNoAd(String reason, InterstitialAd interstitialAd) {
                loaded = false;
                sendAdEvent("Error", reason);
            }

            @Override
            public void onClick(InterstitialAd interstitialAd) {
                sendAdEvent("Clicked");
            }

            @Override
            public void onDisplay(InterstitialAd interstitialAd) {
                sendAdEvent("Showed");
            }

            @Override
            public void onDismiss(InterstitialAd interstitialAd) {
                loaded = false;
                // Nulling the ad makes isLoaded false after dismissal, so the same ad cannot be
                // shown again.
                rewardedAd = null;
                // Exactly one event ends the session: "Reward" if onVideoCompleted fired before
                // dismissal, otherwise "Closed".
                if (userRewarded) {
                    sendAdEvent("Reward");
                } else {
                    sendAdEvent("Closed");
                }
            }

            @Override
            public void onVideoCompleted(InterstitialAd interstitialAd) {
                // Only a completed video counts toward a reward; this flag is checked when the ad
                // is dismissed.
                userRewarded = true;
            }
        });
    }

    @Override
    public void show(Activity activity, String location) {
        setAdLocation(location);
        // When nothing is loaded, only the location is recorded and no event is sent.
        if (isLoaded()) {
            rewardedAd.show();
        }
    }

    @Override
    public int getName() {
        return MediationNames.MEDIATION_MYTARGET;
    }
}
