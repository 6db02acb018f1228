/*
 * Stand-in for the Chartboost SDK's CBLogging (an ad service SDK, not rebuilt here).
 */
package com.chartboost.sdk.Libraries;

public final class CBLogging {

    private CBLogging() {
    }

    public enum Level {
        ALL
    }
}
