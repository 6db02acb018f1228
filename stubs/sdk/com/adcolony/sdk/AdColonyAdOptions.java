/*
 * Stand-in for the AdColony SDK's AdColonyAdOptions (an ad service SDK, not rebuilt here).
 */
package com.adcolony.sdk;

public final class AdColonyAdOptions {

    public AdColonyAdOptions enableConfirmationDialog(boolean enable) {
        return this;
    }

    public AdColonyAdOptions enableResultsDialog(boolean enable) {
        return this;
    }
}
