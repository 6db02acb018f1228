package com.garmedex.mediationlayer.cc;

import com.garmedex.mediationlayer.MediationType;

/**
 * Internal delegate
 */
enum DelegateManager {
    INSTANCE;

    /**
     * Every notify method does nothing for a null listener, so callers need not check first.
     * Callbacks run on the caller's thread.
     */
    public void notifyOnLoad(AdsListener listener, MediationType type, boolean success) {
        if (listener != null) {
            listener.onLoad(type, success);
        }
    }

    public void notifyOnShow(AdsListener listener, MediationType type) {
        if (listener != null) {
            listener.onShow(type);
        }
    }

    public void notifyOnClick(AdsListener listener, MediationType type) {
        if (listener != null) {
            listener.onClick(type);
        }
    }

    public void notifyOnClose(AdsListener listener, MediationType type) {
        if (listener != null) {
            listener.onClose(type);
        }
    }

    public void notifyOnReward(AdsListener listener, MediationType type) {
        if (listener != null) {
            listener.onReward(type);
        }
    }
}
