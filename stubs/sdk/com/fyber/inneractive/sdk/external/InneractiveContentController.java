/*
 * Stand-in for the Fyber (Inneractive) SDK's InneractiveContentController (an ad service SDK, not rebuilt here): what the
 * video content controllers share.
 */
package com.fyber.inneractive.sdk.external;

public abstract class InneractiveContentController {

    private VideoContentListener listener;

    public void setEventsListener(VideoContentListener listener) {
        this.listener = listener;
    }

    void completed() {
        if (listener != null) {
            listener.onCompleted();
        }
    }
}
