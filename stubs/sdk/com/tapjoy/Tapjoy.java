/*
 * Stand-in for the Tapjoy SDK's Tapjoy (an ad service SDK, not rebuilt here): connects unless its
 * SDK key is empty, keeps the consent it is given and hands out placements.
 */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

import stubs.AdStandIn;

/**
 * Unlike the real SDK, connect makes no network call, ignores its flags and succeeds unless the
 * SDK key is empty; setActivity does nothing.
 */
public final class Tapjoy {

    private static String userConsent;
    private static boolean subjectToGDPR;
    private static boolean connected;

    private Tapjoy() {
    }

    public static void setUserConsent(String consent) {
        userConsent = consent;
    }

    public static String getUserConsent() {
        return userConsent;
    }

    public static void subjectToGDPR(boolean subject) {
        subjectToGDPR = subject;
    }

    public static boolean isSubjectToGDPR() {
        return subjectToGDPR;
    }

    public static boolean connect(Context context, final String sdkKey, Hashtable<String, Object> flags, final TJConnectListener listener) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.isEmpty(sdkKey)) {
                    listener.onConnectFailure();
                } else {
                    connected = true;
                    listener.onConnectSuccess();
                }
            }
        });
        return true;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setActivity(Activity hostActivity) {
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}
