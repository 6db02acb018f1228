/*
 * Holds the result of an ad request, created only through its Builder and exposing no setters:
 * markup, end card, tag, tracking pixels, network type and bid details. The markup alone decides
 * whether the ad counts as loaded. An empty Builder gives the unloaded placeholder that the ad
 * classes start with.
 */
package com.garmedex.mediationlayer.cc;

import com.garmedex.mediationlayer.MediationType;

final class AdInfo {

    private final MediationType type;
    private final String html;
    private final String endCard;
    private final String tag;
    private final NetworkType networkType;
    private final String[] pixels;
    /**
     * These initial values are overwritten in the constructor, so an AdInfo built without ssp_id
     * or expireDate holds null there, not "0".
     */
    private float bid = 0;
    private String ssp_id = "0";
    private String expireDate = "0";

    private AdInfo(MediationType type, String html, String endCard, String tag, String[] pixels, NetworkType networkType, float bid, String ssp_id, String expireDate) {
        this.type = type;
        this.html = html;
        this.endCard = endCard;
        this.tag = tag;
        this.pixels = pixels;
        this.networkType = networkType;
        this.bid = bid;
        this.ssp_id = ssp_id;
        this.expireDate = expireDate;
    }

    MediationType getType() {
        return type;
    }

    String getHtml() {
        return html;
    }

    String getEndCard() {
        return endCard;
    }

    String[] getPixels() {
        return pixels;
    }

    NetworkType getNetworkType() {
        return networkType;
    }

    float getBid() {
        return bid;
    }

    String getSsp_id() {
        return ssp_id;
    }

    String getExpireDate() {
        return expireDate;
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * Loaded means the HTML is non-null and non-empty; for example, the instance from an empty
     * Builder has null HTML and reports false.
     */
    boolean isLoaded() {
        return this.html != null && !this.html.isEmpty();
    }

    /**
     * Fields left unset stay null (the bid stays 0) and are passed on as they are. build does no
     * validation, so callers that read the length of the tag or end card rely on those having been
     * set.
     */
    final static class Builder {
        private MediationType type;
        private String html;
        private String endCard;
        private String tag;
        private NetworkType networkType;
        private String[] pixels;
        private float bid = 0;
        private String ssp_id;
        private String expireDate;

        Builder type(MediationType type) {
            this.type = type;
            return this;
        }

        Builder html(String html) {
            this.html = html;
            return this;
        }

        Builder endCard(String endCard) {
            this.endCard = endCard;
            return this;
        }

        Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        Builder pixels(String[] pixels) {
            this.pixels = pixels;
            return this;
        }

        Builder networkType(NetworkType networkType) {
            this.networkType = networkType;
            return this;
        }

        Builder bid(float bidP) {
            this.bid = bidP;
            return this;
        }

        Builder ssp_id(String id) {
            this.ssp_id = id;
            return this;
        }

        Builder expireDate(String p_expiredate) {
            this.expireDate = p_expiredate;
            return this;
        }

        AdInfo build() {
            return new AdInfo(type, html, endCard, tag, pixels, networkType, bid, ssp_id, expireDate);
        }
    }

}
