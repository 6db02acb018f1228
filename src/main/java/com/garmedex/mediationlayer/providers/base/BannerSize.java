package com.garmedex.mediationlayer.providers.base;

/**
 * Banner sizes; the Unity plugin passes ordinals.
 */
public enum BannerSize {
    /**
     * BANNER is 0 and SMART_BANNER is 1. Reordering changes what a passed int means.
     */
    BANNER,
    SMART_BANNER
}
