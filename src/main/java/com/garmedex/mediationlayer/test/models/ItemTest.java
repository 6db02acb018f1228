/*
 * Holds one mediation network's row for the test screen: its numeric id, display name and SDK
 * version, whether its dependencies are present, and per-format flags for whether an adapter holds
 * a provider for it and whether that provider has loaded. Identity fields are final while the
 * status flags have setters, so the presenter can refresh the same objects in place and resend the
 * list. Ordering compares display names only.
 */
package com.garmedex.mediationlayer.test.models;

public class ItemTest implements Comparable<ItemTest> {

    /**
     * False until the presenter's first status refresh; the builder always passes false.
     */
    private boolean init;
    /**
     * Numeric mediation id, matched against provider and config names; the builder rejects 0.
     */
    private final int name;
    private final String humanReadableName;
    private final String version;
    private final boolean available;
    /**
     * Set true by the presenter when any remote config entry carries this id.
     */
    private boolean hasDashboardInfo;
    private boolean premium;
    private boolean hasBanner;
    private boolean hasInterstitial;
    private boolean hasVideo;
    private boolean hasRewarded;
    /**
     * True only when the matching provider is Ready and reports itself loaded, as computed by the
     * presenter.
     */
    private boolean loadedBanner;
    private boolean loadedInterstitial;
    private boolean loadedVideo;
    private boolean loadedRewarded;
    /**
     * Starts true and is not a constructor argument, so every new row reports fetching until
     * setFetching changes it.
     */
    private boolean fetching = true;

    /**
     * Package-private, so code outside this package obtains rows through ItemTestBuilder, which
     * validates the id and display name first.
     */
    ItemTest(final boolean init, final int name, final String humanReadableName, final String version,
             final boolean available, final boolean hasDashboardInfo, final boolean premium,
             final boolean hasBanner, final boolean hasInterstitial, final boolean hasVideo, final boolean hasRewarded,
             final boolean loadedBanner, final boolean loadedInterstitial, final boolean loadedVideo,
             final boolean loadedRewarded) {
        this.init = init;
        this.name = name;
        this.humanReadableName = humanReadableName;
        this.version = version;
        this.available = available;
        this.hasDashboardInfo = hasDashboardInfo;
        this.premium = premium;
        this.hasBanner = hasBanner;
        this.hasInterstitial = hasInterstitial;
        this.hasVideo = hasVideo;
        this.hasRewarded = hasRewarded;
        this.loadedBanner = loadedBanner;
        this.loadedInterstitial = loadedInterstitial;
        this.loadedVideo = loadedVideo;
        this.loadedRewarded = loadedRewarded;
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public int getName() {
        return name;
    }

    public String getHumanReadableName() {
        return humanReadableName;
    }

    public String getVersion() {
        return version;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isHasDashboardInfo() {
        return hasDashboardInfo;
    }

    public void setHasDashboardInfo(boolean hasDashboardInfo) {
        this.hasDashboardInfo = hasDashboardInfo;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isHasBanner() {
        return hasBanner;
    }

    public void setHasBanner(boolean hasBanner) {
        this.hasBanner = hasBanner;
    }

    public boolean isHasInterstitial() {
        return hasInterstitial;
    }

    public void setHasInterstitial(boolean hasInterstitial) {
        this.hasInterstitial = hasInterstitial;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean isHasRewarded() {
        return hasRewarded;
    }

    public void setHasRewarded(boolean hasRewarded) {
        this.hasRewarded = hasRewarded;
    }

    public boolean isLoadedBanner() {
        return loadedBanner;
    }

    public void setLoadedBanner(boolean loadedBanner) {
        this.loadedBanner = loadedBanner;
    }

    public boolean isLoadedInterstitial() {
        return loadedInterstitial;
    }

    public void setLoadedInterstitial(boolean loadedInterstitial) {
        this.loadedInterstitial = loadedInterstitial;
    }

    public boolean isLoadedVideo() {
        return loadedVideo;
    }

    public void setLoadedVideo(boolean loadedVideo) {
        this.loadedVideo = loadedVideo;
    }

    public boolean isLoadedRewarded() {
        return loadedRewarded;
    }

    public void setLoadedRewarded(boolean loadedRewarded) {
        this.loadedRewarded = loadedRewarded;
    }

    public boolean isFetching() {
        return fetching;
    }

    public void setFetching(boolean fetching) {
        this.fetching = fetching;
    }

    @Override
    public int compareTo(ItemTest comparable) {
        return humanReadableName.compareTo(comparable.humanReadableName);
    }
}
