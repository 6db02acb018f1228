package com.garmedex.mediationlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * This view is created from layout XML and by the SDK, so the constructors and methods can look
 * unused inside this module.
 */
@SuppressWarnings("unused")
public final class GarmeDexMediationBannerView extends FrameLayout {

    public GarmeDexMediationBannerView(Context context) {

        this(context, null);
    }

    public GarmeDexMediationBannerView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public GarmeDexMediationBannerView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds a child view to the layout of GarmeDexMediationBannerView.
     *
     * @param view The child view to be added to GarmeDexMediationBannerView
     * @param params Layout parameters for the view
     */
    public void add(View view, FrameLayout.LayoutParams params) {

        // Index 0 puts the ad view first among the children, so in a FrameLayout it is drawn
        // beneath any views already inside.
        addView(view, 0, params);
    }

    /**
     * Removes all children views from the GarmeDexMediationBannerView.
     */
    public void clear() {

        // This removes the children without requesting a layout pass itself.
        removeAllViewsInLayout();
    }
}
