/*
 * Stand-in for the Mintegral SDK's BannerAdListener (an ad service SDK, not rebuilt here).
 */
package com.mintegral.msdk.out;

public interface BannerAdListener {
    void onLoadFailed(String error);

    void onLoadSuccessed();

    void onLogImpression();

    void onClick();

    void showFullScreen();

    void closeFullScreen();

    void onLeaveApp();

    void onCloseBanner();
}
