package com.garmedex.mediationlayer.mediationadapters.interfaces;

import android.app.Activity;

/**
 * Base contract shared by ad-type interfaces for showing an ad at a named location.
 */
public interface GeneralInterface {
    /**
     * Shows the ad to the user
     * @param advLocation the location of the ad
     */
    void show(Activity currentActivity,String advLocation);
}
