package com.garmedex.mediationlayer.providers.base;

/**
 * Load state of a provider, driven by Provider.load and Provider.sendAdEvent.
 */
public enum LMLProviderStatus {
    NotReady,
    Fetching,
    Ready,
    Playing,
    Error
}
