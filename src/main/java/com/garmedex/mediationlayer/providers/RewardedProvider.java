/*
 * Marks a provider as rewarded video, with isRandom taken from the shared rewarded flag in
 * Analytics.
 */
package com.garmedex.mediationlayer.providers;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.providers.base.Provider;

public abstract class RewardedProvider extends Provider implements GeneralInterface {

    /**
     * Starts false; no code in this class changes it afterwards.
     */
    public boolean userRewarded = false;

    @Override
    public MediationType getType () {
        return MediationType.REWARDED_VIDEO;
    }

    @Override
    public boolean isRandom () {
        return Analytics.INSTANCE.rewardedRnd;
    }
}
