/*
 * Stand-in for the Tapjoy SDK's TJPlacementVideoListener (an ad service SDK, not rebuilt here).
 */
package com.tapjoy;

public interface TJPlacementVideoListener {
    void onVideoStart(TJPlacement placement);

    void onVideoError(TJPlacement placement, String message);

    void onVideoComplete(TJPlacement placement);
}
