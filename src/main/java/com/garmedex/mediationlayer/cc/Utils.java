/*
 * Helpers shared by the ad views and the parser: opening click-through URLs, sending tracking
 * pixels, choosing the banner slot size from the screen width, and reading optional JSON fields
 * with fallback values.
 */
package com.garmedex.mediationlayer.cc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toolbox for multiple purposes.
 */
final class Utils {

    private Utils() {
    }

    private static final int BANNER_WIDTH_NORMAL = 320;
    private static final int BANNER_HEIGHT_NORMAL = 50;
    private static final int BANNER_WIDTH_LARGE = 728;
    private static final int BANNER_HEIGHT_LARGE = 90;

    /**
     * A null or empty URL does nothing. The stock browser package is tried first; if it is
     * missing, the package is cleared so any app that handles ACTION_VIEW opens the link. Any
     * other failure is dropped silently. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
     * the intent.
     */
    static void makeClick(Context context, final AdInfo adInfo, String destinationUrl, AdsListener listener) {
        if (!TextUtils.isEmpty(destinationUrl)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(destinationUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.browser");
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent.setPackage(null);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends each pixel in order on the calling thread, one blocking GET per URL.
     */
    static void sendPixels(AdInfo adInfo) {
        if (adInfo != null && adInfo.getPixels().length > 0) {
            for (String pixelUrl : adInfo.getPixels()) {
                com.garmedex.mediationlayer.cc.Network.sendPixel(pixelUrl);
            }
        }
    }

    static int getScreenOrientatedWidth() {
        return isScreenWidthLarge() ? BANNER_WIDTH_LARGE : BANNER_WIDTH_NORMAL;
    }

    static int getScreenOrientatedHeight() {
        return isScreenWidthLarge() ? BANNER_HEIGHT_LARGE : BANNER_HEIGHT_NORMAL;
    }

    /**
     * Example: 1080px at density 2.625 is about 411dp, which is below 728, so the 320x50 slot is
     * used.
     */
    private static boolean isScreenWidthLarge() {
        // Uses the system display width: 728dp or wider selects the 728x90 slot, otherwise 320x50.
        return Resources.getSystem().getDisplayMetrics().widthPixels / Resources.getSystem().getDisplayMetrics().density >= BANNER_WIDTH_LARGE;
    }

    static String getJSONStringValue(JSONObject json, String name) throws JSONException {
        return json.has(name) ? json.getString(name) : "";
    }

    static int getJSONIntValue(JSONObject json, String name) throws JSONException {
        return json.has(name) ? json.getInt(name) : -1;
    }

    /**
     * bid is read as a string and then parsed, so both 0.5 and "0.5" work; a missing key returns
     * -1, and a non-numeric value throws NumberFormatException.
     */
    static Float getJSONFloatValue(JSONObject json, String name) throws JSONException {
        return json.has(name) ? Float.parseFloat(json.getString(name)) : -1;
    }


}
