/*
 * Stand-in for the Fyber (Inneractive) SDK's InneractiveAdManager (an ad service SDK, not rebuilt here): keeps the
 * privacy settings it is given.
 */
package com.fyber.inneractive.sdk.external;

import android.content.Context;

public final class InneractiveAdManager {

    private static boolean gdprConsent;
    private static String usPrivacyString;

    private InneractiveAdManager() {
    }

    public static String getVersion() {
        return "7.5.4";
    }

    public static void initialize(Context context, String appId) {
    }

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static boolean getGdprConsent() {
        return gdprConsent;
    }

    public static void setUSPrivacyString(String privacyString) {
        usPrivacyString = privacyString;
    }

    public static String getUSPrivacyString() {
        return usPrivacyString;
    }

    public static void clearUSPrivacyString() {
        usPrivacyString = null;
    }
}
