/*
 * Stand-in for Google's consent SDK ConsentInformation (an ad service SDK, not rebuilt here): one
 * process-wide holder of the consent status, also without a Context.
 */
package com.google.ads.consent;

import android.content.Context;

public final class ConsentInformation {

    private static final ConsentInformation INSTANCE = new ConsentInformation();

    private ConsentStatus consentStatus;

    private ConsentInformation() {
    }

    public static ConsentInformation getInstance(Context context) {
        return INSTANCE;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
    }

    public ConsentStatus getConsentStatus() {
        return consentStatus;
    }
}
