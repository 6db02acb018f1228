/*
 * Stand-in for the Fyber (Inneractive) SDK's InneractiveAdSpot (an ad service SDK, not rebuilt here): an ad request
 * succeeds unless its spot id is empty; the spot is ready until its ad is shown.
 */
package com.fyber.inneractive.sdk.external;

import stubs.AdStandIn;

public final class InneractiveAdSpot {

    private InneractiveUnitController unitController;
    private RequestListener requestListener;
    private boolean ready;

    InneractiveAdSpot() {
    }

    public boolean isReady() {
        return ready;
    }

    void setReady(boolean ready) {
        this.ready = ready;
    }

    public void addUnitController(InneractiveUnitController controller) {
        controller.setAdSpot(this);
        unitController = controller;
    }

    public InneractiveUnitController getSelectedUnitController() {
        return unitController;
    }

    public void setRequestListener(RequestListener listener) {
        requestListener = listener;
    }

    public void requestAd(InneractiveAdRequest request) {
        final boolean empty = AdStandIn.isEmpty(request.getSpotId());
        final RequestListener listener = requestListener;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = !empty;
                if (empty) {
                    listener.onInneractiveFailedAdRequest(InneractiveAdSpot.this, InneractiveErrorCode.NO_FILL);
                } else {
                    listener.onInneractiveSuccessfulAdRequest(InneractiveAdSpot.this);
                }
            }
        });
    }

    public interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode);
    }
}
