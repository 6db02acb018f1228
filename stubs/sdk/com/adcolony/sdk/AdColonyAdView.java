/*
 * Stand-in for the AdColony SDK's AdColonyAdView (an ad service SDK, not rebuilt here): a solid banner
 * placeholder.
 */
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.AdStandIn;

public class AdColonyAdView extends FrameLayout {
    AdColonyAdView(Context context) {
        super(context);
        AdStandIn.label(this, "AdColony", 0xFFEF6C00);
    }
}
