package com.garmedex.mediationlayer;

/**
 * Ad formats. The order matters: the ordinal is the backend code minus one, and the Unity plugin
 * passes ordinals.
 */
public enum MediationType {
    /**
     * BANNER is backend code 1 and REWARDED_VIDEO is code 4.
     */
    BANNER,
    INTERSTITIAL,
    VIDEO,
    REWARDED_VIDEO,
    AUTO,
    UNKNOWN
}
