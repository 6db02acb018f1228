/*
 * Stand-in for the myTarget SDK's MyTargetPrivacy (an ad service SDK, not rebuilt here): keeps the
 * consent it is given.
 */
package com.my.target.common;

public final class MyTargetPrivacy {

    private static Boolean userConsent;

    private MyTargetPrivacy() {
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static Boolean isUserConsent() {
        return userConsent;
    }
}
