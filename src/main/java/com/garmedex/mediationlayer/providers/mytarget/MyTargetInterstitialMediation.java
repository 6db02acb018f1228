/*
 * Loads and shows a myTarget full-screen ad as an interstitial. setUp binds the shared
 * MyTargetMediation manager and parses the slot id. load replaces any earlier ad object with a new
 * one for that slot and starts loading it. The listener maps SDK callbacks to the "Loaded",
 * "Error", "Clicked", "Showed" and "Closed" events and keeps the loaded flag current. show records
 * the location and displays the ad only when isLoaded is true.
 */
package com.garmedex.mediationlayer.providers.mytarget;

import android.app.Activity;

import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.InterstitialProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.my.target.ads.InterstitialAd;

public class MyTargetInterstitialMediation extends InterstitialProvider implements GeneralInterface {

    private boolean loaded;
    private InterstitialAd interAd;
    private int slot_id;

    @Override
    public void setUp(Config config, boolean personalized, MediationEventsHandler listeners) {
        providerManager = MyTargetMediation.getInstance();
        // Parsed like the banner slot: 123 or "123" becomes 123; a non-numeric value throws
        // NumberFormatException.
        slot_id = Integer.valueOf(String.valueOf(config.get(MyTargetMediation.SLOT_ID)));
        super.setUp(config, personalized, listeners);
    }

    @Override
    public boolean isLoaded() {
        return interAd != null && loaded;
    }

    @Override
    public boolean hasDependencies() {
        return MyTargetMediation.getInstance().hasDependencies();
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);
        // Each load creates a new ad object bound to the current activity, discarding any earlier
        // one.
        interAd = new InterstitialAd(slot_id, activity);
        loadTargetInterstitialAd();
    }

    private void loadTargetInterstitialAd() {
        interAd.load();
        // The listener is attached right after the request starts and is the only path by which
        // the loaded flag becomes true.
        interAd.setListener(new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onLoad(InterstitialAd interstitialAd) {
                loaded = true;
                sendAdEvent("Loaded");
            }

            @Override
            public void onNoAd(String reason, InterstitialAd interstitialAd) {
                // Unlike the banner, the ad object is kept on failure; only the flag is cleared.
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
                // Nulling the ad and clearing loaded after dismissal makes isLoaded false until the
                // next ad loads, so the same ad cannot be shown twice.
                interAd = null;
                loaded = false;
                sendAdEvent("Closed");
            }

            @Override
            public void onVideoCompleted(InterstitialAd interstitialAd) {
                // Not used
            }
        });
    }

    @Override
    public void show(Activity activity, String location) {
        setAdLocation(location);
        // When nothing is loaded the call does nothing beyond recording the location, and no event
        // is sent.
        if (isLoaded()) {
            interAd.show();
        }
    }

    @Override
    public int getName() {
        return MediationNames.MEDIATION_MYTARGET;
    }
}
