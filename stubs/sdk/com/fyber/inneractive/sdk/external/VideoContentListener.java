/*
 * Stand-in for the Fyber (Inneractive) SDK's VideoContentListener (an ad service SDK, not rebuilt here).
 */
package com.fyber.inneractive.sdk.external;

public interface VideoContentListener {
    void onProgress(int current, int total);

    void onCompleted();

    void onPlayerError();
}
