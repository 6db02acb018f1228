/*
 * Builds banner views sized to the standard banner slot. A loaded AdInfo becomes a centred view
 * whose height is scaled from the slot; anything else becomes an empty placeholder.
 */
package com.garmedex.mediationlayer.cc;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Internal factory of Banners.
 */
final class BannerFactory extends AdsFactory {

    private static final int BANNER_MAX_HEIGHT_PX = 90;

    private BannerFactory() {
    }

    static View getBanner(Context context, AdInfo adInfo, AdsListener listener) {
        if (adInfo.isLoaded()) {
            return webBanner(context, adInfo, listener);
        } else {
            return emptyAd(context);
        }
    }

    private static View webBanner(Context context, AdInfo adInfo, AdsListener listener) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                calculateBannerWidth(),
                calculateBannerHeight(context, Utils.getScreenOrientatedWidth(), Utils.getScreenOrientatedHeight()));
        params.gravity = Gravity.CENTER;
        return createView(context, adInfo, params, listener);
    }

    private static int calculateBannerWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Scales the slot height to the device width, capped by the slot height converted from dp.
     * Example: a 320x50 slot on a 1080px-wide, density 3 screen gives a cap of 150px and
     * 50*1080/320 = 168 with integer division, so 150 is returned. Non-positive sizes give 0.
     */
    private static int calculateBannerHeight(Context context, int adWidth, int adHeight) {
        if (adWidth <= 0 || adHeight <= 0) {
            return 0;
        }
        Resources r = context.getResources();
        // Slot heights above 90 are cut to 90 before the dp conversion.
        int maxHeightDp = adHeight > BANNER_MAX_HEIGHT_PX ? BANNER_MAX_HEIGHT_PX : adHeight;
        int deviceWidthPx = context.getResources().getDisplayMetrics().widthPixels;
        float maxHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxHeightDp, r.getDisplayMetrics());
        int finalHeightPx = (maxHeightDp * deviceWidthPx) / adWidth;
        return finalHeightPx > maxHeightPx ? (int) maxHeightPx : finalHeightPx;
    }

}
