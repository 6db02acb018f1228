/*
 * Stand-in for the Tapjoy SDK's TJConnectListener (an ad service SDK, not rebuilt here).
 */
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
