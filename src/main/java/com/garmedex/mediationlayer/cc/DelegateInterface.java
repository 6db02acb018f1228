/*
 * Ad event callbacks, each tagged with the ad's MediationType; AdsListener implements them all as
 * no-ops.
 */
package com.garmedex.mediationlayer.cc;

import com.garmedex.mediationlayer.MediationType;

/**
 * Interface for DelegateManager/AdsListener
 */
interface DelegateInterface {
    void onLoad(MediationType type, boolean loaded);

    void onShow(MediationType type);

    void onClick(MediationType type);

    void onClose(MediationType type);

    void onReward(MediationType type);
}
