package com.garmedex.mediationlayer.delegates.base;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.delegates.GarmeDexMediationListener;
import com.garmedex.mediationlayer.mediationadapters.models.Info;
import com.garmedex.mediationlayer.utils.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A single-constant enum gives one shared listener list for the whole process; the list is copied
 * on each change, so it may be changed from any thread while listeners are notified.
 */
public enum DelegateManager {
    INSTANCE;

    /**
     * Duplicates are allowed, so a listener added twice is notified twice and one remove takes out
     * only one copy. Each notification walks a snapshot, so a listener may remove itself from its
     * callback.
     */
    private final List<GarmeDexMediationListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Add a listener to receive the event from the providers.
     *
     * @param listener the listener {@link DelegateInterface}
     */
    public void addListener(GarmeDexMediationListener listener) {
        // Null listeners are dropped here, so callers may pass null without checking.
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * Remove a specific listener from the list.
     *
     * @param listener the listener {@link DelegateInterface}
     */
    public void removeListener(GarmeDexMediationListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Remove all listeners from the list
     */
    public void clearListener() {
        // Listeners are not notified when they are cleared.
        listeners.clear();
    }

    public void notifyOnInit(boolean success) {
        // Listeners run in the order they were added, on the caller's thread.
        for (GarmeDexMediationListener listener : listeners) {
            if (listener != null)
                listener.onInit(success);
        }
    }

    /**
     * Loads reach listeners as onMediationTypeLoad with the type only; the mediation id, premium
     * flag and location are only logged.
     */
    public void notifyOnLoad(MediationType type, String mediationId, boolean isPremium, String adLocationId) {
        Logger.INSTANCE.d("Load:", type, mediationId, isPremium ? "premium" : "", adLocationId);

        for (GarmeDexMediationListener listener : listeners) {
            if (listener != null)
                listener.onMediationTypeLoad(type);
        }
    }

    public void notifyOnMediationTypeLoad(MediationType type) {
        for (GarmeDexMediationListener listener : listeners) {
            if (listener != null)
                listener.onMediationTypeLoad(type);
        }
    }

    public void notifyOnClose(MediationType type, String mediation, boolean isPremium, String adLocationId) {
        Logger.INSTANCE.d("Close:", type, mediation, isPremium ? "premium" : "", adLocationId);

        for (GarmeDexMediationListener listener : listeners) {
            if (listener != null)
                listener.onClose(type, mediation, adLocationId);
        }
    }

    public void notifyOnClick(MediationType type, String mediation, boolean isPremium, String adLocationId) {
        Logger.INSTANCE.d("Click:", type, mediation, isPremium ? "premium" : "", adLocationId);

        for (GarmeDexMediationListener listener : listeners) {
            if (listener != null)
                listener.onClick(type, mediation, adLocationId);
        }
    }

    public void notifyOnShow(MediationType type, String mediation, boolean isPremium, String adLocationId) {
        // With no Info supplied, listeners receive a fresh empty Info rather than null.
        notifyOnShow(type, mediation, isPremium, adLocationId, new Info());
    }

    public void notifyOnShow(MediationType type, String mediation, boolean isPremium, String adLocationId, Info info) {
        Logger.INSTANCE.d("Show:", type, mediation, isPremium ? "premium" : "", adLocationId);

        for (GarmeDexMediationListener listener : listeners) {
            if (listener != null)
                listener.onShow(type, mediation, adLocationId, info);
        }
    }

    /**
     * Origin and error are joined with one space, so origin "Admob" and error "timeout" reach
     * listeners as "Admob timeout".
     */
    public void notifyOnError(String origin, String error, MediationType type, String adLocationId) {
        Logger.INSTANCE.d(origin + " " + error, type, adLocationId);

        for (GarmeDexMediationListener listener : listeners) {
            if (listener != null)
                listener.onError(origin + " " + error, type, adLocationId);
        }
    }

    public void notifyOnReward(MediationType type, String mediation, boolean isPremium, String adLocationId) {
        Logger.INSTANCE.d("Reward:", type, mediation, isPremium ? "premium" : "", adLocationId);

        for (GarmeDexMediationListener listener : listeners) {
            if (listener != null)
                listener.onReward(type, mediation, adLocationId);
        }
    }
}
