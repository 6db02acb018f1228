/*
 * Immutable holder of three per-format random-order flags, fixed at construction; Request.parse
 * fills it from the waterfall's rnd object, where a missing object or key gives false.
 */
package com.garmedex.mediationlayer.mediationadapters.models;

/**
 * Per-format flags from the waterfall answer telling whether its order is random.
 */
public final class Rnd {
    private final boolean bannerRnd;
    private final boolean interstitialRnd;
    private final boolean rewardedRnd;

    public Rnd(boolean bannerRnd, boolean interstitialRnd, boolean rewardedRnd) {
        this.bannerRnd = bannerRnd;
        this.interstitialRnd = interstitialRnd;
        this.rewardedRnd = rewardedRnd;
    }

    public boolean getBannerRnd() {
        return bannerRnd;
    }

    public boolean getInterstitialRnd() {
        return interstitialRnd;
    }

    public boolean getRewardedRnd() {
        return rewardedRnd;
    }
}
