/*
 * Interstitial ads use the base waterfall unchanged: providers come from the reflection helper,
 * and show passes the INTERSTITIAL type so the placement checks and campaign lookups use that
 * type.
 */
package com.garmedex.mediationlayer.mediationadapters;

import android.app.Activity;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.mediationadapters.base.MediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.base.ReflectionMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.InterstitialProvider;

import java.util.List;

public final class InterstitialMediationAdapter extends MediationAdapter<InterstitialProvider> implements GeneralInterface {

    @Override
    public List<InterstitialProvider> internalGetMediation(String[] values, List<Config> configs) {
        return internalGetMediation(new ReflectionMediationAdapter(), values, configs);
    }

    @Override
    public void show(Activity activity, String adLocation) {
        // A null activity or an inactive placement makes this a no-op in the base class; the
        // inactive case is only logged.
        internalShow(activity, adLocation, MediationType.INTERSTITIAL);
    }
}
