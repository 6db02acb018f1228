/*
 * Stand-in for the Fyber (Inneractive) SDK's InneractiveFullscreenUnitController (an ad service SDK, not rebuilt here): a
 * show makes an impression, plays its videos to the end and is dismissed.
 */
package com.fyber.inneractive.sdk.external;

import android.content.Context;

import stubs.AdStandIn;

public final class InneractiveFullscreenUnitController extends InneractiveUnitController {

    private InneractiveFullscreenAdEventsListener listener;

    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
        this.listener = listener;
    }

    public void show(Context context) {
        final InneractiveAdSpot spot = getAdSpot();
        spot.setReady(false);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdImpression(spot);
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Content listeners get only onCompleted here; Fyber also reports onProgress.
                for (InneractiveContentController content : getContentControllers()) {
                    content.completed();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed(spot);
            }
        });
    }
}
