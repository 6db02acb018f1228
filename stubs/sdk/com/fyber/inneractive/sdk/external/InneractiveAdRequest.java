/*
 * Stand-in for the Fyber (Inneractive) SDK's InneractiveAdRequest (an ad service SDK, not rebuilt here).
 */
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdRequest {

    private final String spotId;

    public InneractiveAdRequest(String spotId) {
        this.spotId = spotId;
    }

    String getSpotId() {
        return spotId;
    }
}
