package com.garmedex.mediationlayer.cc;

/**
 * Contract for any Ads implementation (Banner/Interstitial/Video)
 */
public interface MobusiAds {
    /**
     * Printed in the log line written when logging is enabled.
     */
    String VERSION = "2.12.0";

    /**
     * Loads the ads with default configuration. The default config is defined by the
     * construction of each Ads implemented
     */
    void load();

    /**
     * Loads the ads with given configuration.
     *
     * @param adConfig ad configuration
     */
    void load(AdConfig adConfig);

    /**
     * Returns true if the ads is ready to show.
     *
     * @return true if is well loaded
     */
    boolean isLoaded();

    /**
     * Changes the listener of ad events
     *
     * @param listener ad listener
     */
    void setListener(AdsListener listener);

    /**
     * Changes the placement and network type. You can reuse the Ads object.
     *
     * @param adConfig ad configuration
     */
    void setAdConfig(AdConfig adConfig);
}
