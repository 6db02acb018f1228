/*
 * Rewarded video ads use the base waterfall unchanged: providers come from the reflection helper,
 * and show passes REWARDED_VIDEO for the placement checks.
 */
package com.garmedex.mediationlayer.mediationadapters;

import android.app.Activity;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.mediationadapters.base.MediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.base.ReflectionMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.RewardedProvider;

import java.util.List;

public final class RewardedMediationAdapter extends MediationAdapter<RewardedProvider> implements GeneralInterface {

    @Override
    public List<RewardedProvider> internalGetMediation(String[] values, List<Config> models) {
        return internalGetMediation(new ReflectionMediationAdapter(),values,models);
    }

    @Override
    public void show(Activity activity, String adLocation) {
        // For this type setUp also sets the rewardedRnd analytics flag; a null activity or an
        // inactive placement shows nothing.
        internalShow(activity,adLocation,MediationType.REWARDED_VIDEO);
    }
}
