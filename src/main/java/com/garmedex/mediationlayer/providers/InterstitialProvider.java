/*
 * Marks a provider as interstitial: getType reports INTERSTITIAL and isRandom reads the shared
 * interstitial flag from Analytics, leaving loading and showing to Provider and subclasses.
 */
package com.garmedex.mediationlayer.providers;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.providers.base.Provider;

public abstract class InterstitialProvider extends Provider implements GeneralInterface {
    @Override
    public MediationType getType () {
        return MediationType.INTERSTITIAL;
    }

    @Override
    public boolean isRandom () {
        return Analytics.INSTANCE.interRnd;
    }
}
