package com.garmedex.mediationlayer.cc;

import com.garmedex.mediationlayer.MediationType;

/**
 * Listener delegate.
 * In order to be notified of ad events, create an instance of AdsListener.
 */
public abstract class AdsListener implements DelegateInterface {
    /**
     * Every callback is an empty default, so subclasses override only the events they care about.
     */
    @Override
    public void onLoad(MediationType type, boolean success) {
    }

    @Override
    public void onShow(MediationType type) {
    }

    @Override
    public void onClick(MediationType type) {
    }

    @Override
    public void onClose(MediationType type) {
    }

    @Override
    public void onReward(MediationType type) {
    }
}
