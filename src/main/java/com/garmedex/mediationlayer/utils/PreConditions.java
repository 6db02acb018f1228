/*
 * Argument checks for the mediation layer: null checks that throw IllegalArgumentException,
 * empty-string helpers, and an initialization check that only logs.
 */
package com.garmedex.mediationlayer.utils;

import android.app.Activity;

import com.garmedex.mediationlayer.GarmeDexMediationBannerView;

final public class PreConditions {

    public static boolean isEmptyOrNull(String string) {
        return string == null || string.length() == 0;
    }


    public static void check(GarmeDexMediationBannerView mediationBannerView) {
        if (mediationBannerView == null) {
            throw new IllegalArgumentException("One or more arguments are NULL");
        }

    }

    public static void check(Activity context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must be NOT null");
        }

    }

    public static void checkAppId(final String id) {
        if (isEmptyOrNull(id)) {
            throw new IllegalArgumentException("id cannot be empty");
        }
    }

    /**
     * Normalizes null to "", so callers always get a non-null location.
     */
    public static String checkAdLocation(final String adLocation) {
        if (isEmptyOrNull(adLocation)) {
            return "";
        }

        return adLocation;
    }

    /**
     * Logs through Logger.D, which ignores the logging flag, and returns the flag so callers can
     * use it inline to gate a call.
     */
    public static boolean checkInitialized(boolean initialized) {
        if (!initialized) {
            Logger.INSTANCE.D("GarmeDexMediation hasn't been initialized yet");
        }

        return initialized;
    }
}
