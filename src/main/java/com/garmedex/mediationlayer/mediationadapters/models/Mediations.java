/*
 * Holds parsed mediation settings: direct mode, a waterfall flag, a loop count, an untyped map,
 * four Config lists (banners, interstitials, videos, rewarded videos) and an Rnd. The full
 * constructor copies the map and lists into its own collections, so later changes to the passed
 * ones don't reach it. The getters return those internal collections directly, so callers that
 * change them change this object. The empty constructor leaves both flags false, loops at 1, the
 * collections empty and rnd null.
 */
package com.garmedex.mediationlayer.mediationadapters.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Mediations {
    private boolean directMode = false;
    private boolean waterFalls = false;
    private int loops = 1;
    private final Map mediations = new HashMap();
    private final List<Config> mediationBanners = new ArrayList();
    private final List<Config> mediationInterstitials = new ArrayList();
    private final List<Config> mediationVideos = new ArrayList();
    private final List<Config> mediationRewardedVideos = new ArrayList();
    private Rnd rnd;

    public Mediations() {
    }

    /**
     * Any null map or list passed here throws in putAll or addAll.
     */
    public Mediations(Map mediations, List<Config> mediationBanners, List<Config> mediationInterstitials, List<Config> mediationVideos, List<Config> mediationRewardedVideos, boolean directMode, int loops, boolean waterFalls, Rnd rnd) {
        this.directMode = directMode;
        this.waterFalls = waterFalls;
        this.loops = loops;
        this.rnd = rnd;
        this.mediations.putAll(mediations);
        this.mediationBanners.addAll(mediationBanners);
        this.mediationInterstitials.addAll(mediationInterstitials);
        this.mediationVideos.addAll(mediationVideos);
        this.mediationRewardedVideos.addAll(mediationRewardedVideos);
    }

    public List<Config> getMediationBanners() {
        return mediationBanners;
    }

    public List<Config> getMediationInterstitials() {
        return mediationInterstitials;
    }

    public List<Config> getMediationVideos() {
        return mediationVideos;
    }

    public List<Config> getMediationRewardedVideos() {
        return mediationRewardedVideos;
    }

    public boolean isDirectMode() {
        return directMode;
    }

    public int getLoops() {
        return loops;
    }

    public boolean getWaterFalls() {
        return waterFalls;
    }

    public Rnd getRnd() {
        return rnd;
    }

    public Map getMediations() {
        return mediations;
    }
}
