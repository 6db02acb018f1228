/*
 * Stand-in for the AdColony SDK's AdColonyAppOptions (an ad service SDK, not rebuilt here): keeps the
 * consent settings it is given.
 */
package com.adcolony.sdk;

public final class AdColonyAppOptions {

    private String gdprConsentString;
    private boolean gdprRequired;

    public AdColonyAppOptions setGDPRConsentString(String gdprConsentString) {
        this.gdprConsentString = gdprConsentString;
        return this;
    }

    public String getGDPRConsentString() {
        return gdprConsentString;
    }

    public AdColonyAppOptions setGDPRRequired(boolean gdprRequired) {
        this.gdprRequired = gdprRequired;
        return this;
    }
}
