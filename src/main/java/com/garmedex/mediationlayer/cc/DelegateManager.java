package com.garmedex.mediationlayer.cc;

import android.os.Handler;
import android.os.Looper;

import com.garmedex.mediationlayer.MediationType;

/**
 * Internal delegate
 */
enum DelegateManager {
    INSTANCE;

    /**
     * Every notify method does nothing for a null listener, so callers need not check first.
     * Loads are posted to the main thread; the other callbacks run on the caller's thread.
     */
    public void notifyOnLoad(final AdsListener listener, final MediationType type, final boolean success) {
        if (listener != null) {
            // Loads finish on a network thread; the mediation layer hears them on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoad(type, success);
                }
            });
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
