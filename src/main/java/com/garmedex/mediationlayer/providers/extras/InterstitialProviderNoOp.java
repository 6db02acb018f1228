/*
 * Implements the interstitial provider and its notification callbacks with bodies that do nothing,
 * so the mediation layer can hold it like any other interstitial provider while it never loads or
 * shows an ad. Only load calls anything, by passing the activity to the base class.
 */
package com.garmedex.mediationlayer.providers.extras;

import android.app.Activity;

import com.garmedex.mediationlayer.mediationadapters.interfaces.NotifyingInterface;
import com.garmedex.mediationlayer.providers.InterstitialProvider;

//No implementation
public class InterstitialProviderNoOp extends InterstitialProvider implements NotifyingInterface {

    @Override
    public void addProviderToMediation() {
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);
    }

    @Override
    public void show(Activity activity, String adLocation) {
    }

    @Override
    public boolean hasDependencies() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public int getName() {
        // Returns -1 rather than one of the MediationNames constants that the Facebook adapters
        // return.
        return -1;
    }

    @Override
    public void providerLoaded(boolean loaded, String errorMessage) {
    }

    @Override
    public void providerShowed(String adLocation) {
    }

    @Override
    public void providerClicked() {
    }

    @Override
    public void providerClosed(boolean rewarded) {
    }
}
