/*
 * Stand-in for the Pangle SDK's TTAdNative (an ad service SDK, not rebuilt here): loads a slot's
 * video unless its code id is empty.
 */
package com.bytedance.sdk.openadsdk;

import stubs.AdStandIn;

public final class TTAdNative {

    /** The failure code the adapters map to "Invalid Request". */
    static final int INVALID_REQUEST = 40002;

    TTAdNative() {
    }

    /**
     * This stub never calls onFullScreenVideoCached, nor onRewardVideoCached below, and fails only
     * on an empty code id; the real Pangle SDK calls them once the video is cached.
     */
    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        final boolean empty = AdStandIn.isEmpty(slot.getCodeId());
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (empty) {
                    listener.onError(INVALID_REQUEST, "No code id");
                } else {
                    listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                }
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        final boolean empty = AdStandIn.isEmpty(slot.getCodeId());
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (empty) {
                    listener.onError(INVALID_REQUEST, "No code id");
                } else {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                }
            }
        });
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
