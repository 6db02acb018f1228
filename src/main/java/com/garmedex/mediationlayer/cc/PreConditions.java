package com.garmedex.mediationlayer.cc;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.garmedex.mediationlayer.MediationType;

/**
 * Internal preconditions for methods
 */
final class PreConditions {

    /**
     * Check if the activity is not null.
     *
     * @param withActivity the activity
     * @return a true if activity is not null
     */
    static boolean checkActivity(Activity withActivity) {
        // Logs through Log directly, so the message appears even while AdsLogger logging is off.
        if (withActivity == null) {
            Log.d(AdsLogger.TAG, "Context must be NOT null");
            return false;
        }
        return true;
    }

    /**
     * Check if the context is not null.
     *
     * @param withContext the context
     * @return a true if context is not null
     */
    static boolean checkContext(Context withContext) {
        // Same rule as checkActivity, for any Context; it logs even with AdsLogger off.
        if (withContext == null) {
            Log.d(AdsLogger.TAG, "Context must be NOT null");
            return false;
        }
        return true;
    }

    /**
     * Check if the AdConfig is available.
     *
     * @param adConfig the configuration
     * @param type     the expected type
     * @return a true if the configuration is non-null and of the expected type
     */
    static boolean checkAdConfig(AdConfig adConfig, MediationType type) {
        // A null config, or one whose type is not the expected enum constant, is rejected rather
        // than adapted.
        if (adConfig == null) {
            Log.d(AdsLogger.TAG, "One or more arguments are NULL");
            return false;
        } else if (adConfig.getType() != type) {
            Log.d(AdsLogger.TAG, "AdConfig has wrong AdType");
            return false;
        }
        return true;
    }
}
