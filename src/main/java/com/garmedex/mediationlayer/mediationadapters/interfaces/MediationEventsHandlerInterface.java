/*
 * One method per provider event, seven in all, each receiving the Provider concerned; both failure
 * kinds also carry an event string and a message, and a presentation carries an impression string.
 */
package com.garmedex.mediationlayer.mediationadapters.interfaces;

import com.garmedex.mediationlayer.providers.base.Provider;

/**
 * What the mediation layer does with each kind of provider event.
 */
public interface MediationEventsHandlerInterface {
    void providerLoaded(Provider adapter);

    void providerFail(Provider adapter, String event, String message);

    void connectionFail(Provider adapter, String event, String message);

    void providerPresented(Provider adapter, String impression);

    void providerClicked(Provider adapter);

    void providerClosed(Provider adapter);

    void providerReward(Provider adapter);
}
