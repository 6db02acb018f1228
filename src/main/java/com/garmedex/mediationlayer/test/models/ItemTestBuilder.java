/*
 * Collects row values through chained setters, each returning the builder, and turns them into an
 * ItemTest with createItemTest. Every flag defaults to false and the id and display name must be
 * set, while the built row always starts with init false. The builder keeps its values after
 * building, so one instance can produce several rows that share them.
 */
package com.garmedex.mediationlayer.test.models;

import com.garmedex.mediationlayer.utils.PreConditions;

public class ItemTestBuilder {

    /**
     * 0 doubles as unset: createItemTest refuses it, so an id of 0 cannot become a row.
     */
    private int name;
    /**
     * Required; null or empty is rejected at build time.
     */
    private String humanReadableName;
    /**
     * Optional and passed through unchecked, so a row may carry a null version.
     */
    private String version;
    private boolean available = false;
    private boolean hasDashboardInfo = false;
    private boolean premium = false;
    private boolean hasBanner = false;
    private boolean hasInterstitial = false;
    private boolean hasVideo = false;
    private boolean hasRewarded = false;
    private boolean loadedBanner = false;
    private boolean loadedInterstitial = false;
    private boolean loadedVideo = false;
    private boolean loadedRewarded = false;

    public ItemTestBuilder setName(final int name) {
        this.name = name;
        return this;
    }

    public ItemTestBuilder setHumanReadableName(final String humanReadableName) {
        this.humanReadableName = humanReadableName;
        return this;
    }

    public ItemTestBuilder setVersion(final String version) {
        this.version = version;
        return this;
    }

    public ItemTestBuilder setAvailable(final boolean available) {
        this.available = available;
        return this;
    }

    public ItemTestBuilder setHasDashboardInfo(final boolean hasDashboardInfo) {
        this.hasDashboardInfo = hasDashboardInfo;
        return this;
    }

    public ItemTestBuilder setPremium(final boolean premium) {
        this.premium = premium;
        return this;
    }

    public ItemTestBuilder setHasBanner(final boolean hasBanner) {
        this.hasBanner = hasBanner;
        return this;
    }

    public ItemTestBuilder setHasInterstitial(final boolean hasInterstitial) {
        this.hasInterstitial = hasInterstitial;
        return this;
    }

    public ItemTestBuilder setHasVideo(final boolean hasVideo) {
        this.hasVideo = hasVideo;
        return this;
    }

    public ItemTestBuilder setHasRewarded(final boolean hasRewarded) {
        this.hasRewarded = hasRewarded;
        return this;
    }

    public ItemTestBuilder setLoadedBanner(final boolean loadedBanner) {
        this.loadedBanner = loadedBanner;
        return this;
    }

    public ItemTestBuilder setLoadedInterstitial(final boolean loadedInterstitial) {
        this.loadedInterstitial = loadedInterstitial;
        return this;
    }

    public ItemTestBuilder setLoadedVideo(final boolean loadedVideo) {
        this.loadedVideo = loadedVideo;
        return this;
    }

    public ItemTestBuilder setLoadedRewarded(final boolean loadedRewarded) {
        this.loadedRewarded = loadedRewarded;
        return this;
    }

    /**
     * Fails with IllegalArgumentException before constructing anything when the id is 0 or the
     * display name is empty or null; for example setName(5) alone still fails because the name was
     * never set.
     */
    public ItemTest createItemTest() {
        if (this.name == 0 || PreConditions.isEmptyOrNull(humanReadableName)) {
            throw new IllegalArgumentException();
        }
        // init is fixed to false here; fetching is left to ItemTest's own default of true.
        return new ItemTest(false, name, humanReadableName, version, available, hasDashboardInfo, premium, hasBanner,
                hasInterstitial, hasVideo, hasRewarded, loadedBanner, loadedInterstitial, loadedVideo, loadedRewarded);
    }
}
