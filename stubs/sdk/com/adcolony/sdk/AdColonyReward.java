/*
 * Stand-in for the AdColony SDK's AdColonyReward (an ad service SDK, not rebuilt here).
 */
package com.adcolony.sdk;

public final class AdColonyReward {
    AdColonyReward() {
    }
}
