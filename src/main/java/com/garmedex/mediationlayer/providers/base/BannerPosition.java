package com.garmedex.mediationlayer.providers.base;

/**
 * Banner positions; the Unity plugin passes ordinals.
 */
public enum BannerPosition {
    /**
     * TOP is 0 and BOTTOM is 1. Reordering changes what a passed int means.
     */
    TOP,
    BOTTOM
}
