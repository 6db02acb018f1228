/*
 * Stand-in for the Pangle SDK's TTAdConfig (an ad service SDK, not rebuilt here): keeps what it is
 * built with.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    private final String appId;
    private final int gdpr;

    private TTAdConfig(String appId, int gdpr) {
        this.appId = appId;
        this.gdpr = gdpr;
    }

    public static final class Builder {
        private String appId;
        private int gdpr;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * This stub drops appName, as it does allowShowPageWhenScreenLock and debug below; the
         * real Pangle config keeps them.
         */
        public Builder appName(String appName) {
            return this;
        }

        public Builder setGDPR(int gdpr) {
            this.gdpr = gdpr;
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId, gdpr);
        }
    }
}
