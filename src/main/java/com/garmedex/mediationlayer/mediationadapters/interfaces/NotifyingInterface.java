package com.garmedex.mediationlayer.mediationadapters.interfaces;

/**
 * Callbacks a network's manager uses to tell its providers what happened.
 */
public interface NotifyingInterface {
    void providerLoaded(boolean loaded, String errorMessage);

    void providerShowed(String message);

    void providerClicked();

    /**
     * There is no separate reward callback, so a reward is reported only with the close.
     */
    void providerClosed(boolean rewarded);
}
