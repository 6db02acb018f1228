/*
 * Stand-in for Google Mobile Ads' AdSize (an ad service SDK, not rebuilt here).
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final int FULL_WIDTH = -1;

    public AdSize(int width, int height) {
    }
}
