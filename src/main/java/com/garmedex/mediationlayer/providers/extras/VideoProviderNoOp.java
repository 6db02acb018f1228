/*
 * Fills in the video provider with methods that do nothing: load only hands the activity to the
 * base class, show is empty, and isLoaded, hasDependencies and isRandom all report false, with -1
 * as its name.
 */
package com.garmedex.mediationlayer.providers.extras;

import android.app.Activity;

import com.garmedex.mediationlayer.providers.VideoProvider;

//No implementation
public class VideoProviderNoOp extends VideoProvider {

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
        return -1;
    }

    @Override
    public boolean isRandom() {
        return false;
    }
}
