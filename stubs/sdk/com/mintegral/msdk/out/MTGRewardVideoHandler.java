/*
 * Stand-in for the Mintegral SDK's MTGRewardVideoHandler (an ad service SDK, not rebuilt here): loads unless its
 * unit id is empty; a show is completed and closed.
 */
package com.mintegral.msdk.out;

import android.content.Context;

import stubs.AdStandIn;

/**
 * Unlike the real SDK, a load succeeds unless the unit id is empty, and a show reports only
 * onAdShow then onAdClose(true, "reward", 1f), ignoring its reward id.
 */
public final class MTGRewardVideoHandler {

    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean empty = AdStandIn.isEmpty(unitId);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = !empty;
                if (empty) {
                    listener.onVideoLoadFail("No unit id");
                } else {
                    listener.onVideoLoadSuccess(placementId, unitId);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId) {
        if (!ready) {
            AdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onShowFail("No ad to show");
                }
            });
            return;
        }
        ready = false;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClose(true, "reward", 1f);
            }
        });
    }
}
