/*
 * Stand-in for Google's consent SDK ConsentStatus (an ad service SDK, not rebuilt here).
 */
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED
}
