package com.garmedex.mediationlayer.mediationadapters.interfaces;

import android.app.Activity;

import com.garmedex.mediationlayer.GarmeDexMediationBannerView;

/**
 * Adds showing inside a given banner view, and hiding by activity or by view.
 */
public interface BannerInterface extends GeneralInterface{
     /**
      * Shows the ad to the user
      * @param advLocation the location of the ad
      */
    void show(GarmeDexMediationBannerView bannerView,String advLocation);

    void hide(Activity currentActivity);

    void hide(GarmeDexMediationBannerView view);


}
