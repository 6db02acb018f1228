/*
 * Video ads use the base waterfall unchanged: providers come from the reflection helper, and show
 * passes VIDEO for the placement checks.
 */
package com.garmedex.mediationlayer.mediationadapters;

import android.app.Activity;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.mediationadapters.base.MediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.base.ReflectionMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.VideoProvider;

import java.util.List;

public final class VideoMediationAdapter extends MediationAdapter<VideoProvider> implements GeneralInterface {

    @Override
    public List<VideoProvider> internalGetMediation(String[] values, List<Config> configs) {
        return internalGetMediation(new ReflectionMediationAdapter(), values, configs);
    }

    @Override
    public void show(Activity activity, String adLocation) {
        // For VIDEO, setUp sets no analytics random flag, and the end-of-waterfall failure is sent
        // with an InterstitialProviderNoOp.
        internalShow(activity,adLocation,MediationType.VIDEO);
    }
}
