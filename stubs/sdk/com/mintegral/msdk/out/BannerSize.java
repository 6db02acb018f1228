/*
 * Stand-in for the Mintegral SDK's BannerSize (an ad service SDK, not rebuilt here).
 */
package com.mintegral.msdk.out;

public final class BannerSize {
    /**
     * All three arguments are ignored here; the real BannerSize sets the banner's dimensions.
     */
    public BannerSize(int type, int width, int height) {
    }
}
