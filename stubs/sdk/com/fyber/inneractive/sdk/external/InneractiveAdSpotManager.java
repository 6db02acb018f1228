/*
 * Stand-in for the Fyber (Inneractive) SDK's InneractiveAdSpotManager (an ad service SDK, not rebuilt here).
 */
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdSpotManager {

    private static final InneractiveAdSpotManager INSTANCE = new InneractiveAdSpotManager();

    private InneractiveAdSpotManager() {
    }

    public static InneractiveAdSpotManager get() {
        return INSTANCE;
    }

    public InneractiveAdSpot createSpot() {
        return new InneractiveAdSpot();
    }
}
