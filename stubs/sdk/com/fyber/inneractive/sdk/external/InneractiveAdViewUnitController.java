/*
 * Stand-in for the Fyber (Inneractive) SDK's InneractiveAdViewUnitController (an ad service SDK, not rebuilt here): binds a
 * solid banner placeholder into the view it is given.
 */
package com.fyber.inneractive.sdk.external;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import stubs.AdStandIn;

public final class InneractiveAdViewUnitController extends InneractiveUnitController {

    /**
     * Ignored here, unlike Fyber, which sends banner events to it.
     */
    public void setEventsListener(InneractiveAdViewEventsListener listener) {
    }

    public void bindView(ViewGroup container) {
        final FrameLayout banner = new FrameLayout(container.getContext());
        AdStandIn.label(banner, "Fyber", 0xFFAD1457);
        container.addView(banner);
    }
}
