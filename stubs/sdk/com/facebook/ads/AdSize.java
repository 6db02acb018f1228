/*
 * Stand-in for the Facebook Audience Network SDK's AdSize (an ad service SDK, not rebuilt here).
 */
package com.facebook.ads;

public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(-1, 90);

    public AdSize(int width, int height) {
    }
}
