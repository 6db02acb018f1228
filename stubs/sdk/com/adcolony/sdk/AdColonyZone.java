/*
 * Stand-in for the AdColony SDK's AdColonyZone (an ad service SDK, not rebuilt here).
 */
package com.adcolony.sdk;

public final class AdColonyZone {
    AdColonyZone() {
    }
}
