/*
 * Stand-in for the AdColony SDK's AdColonyRewardListener (an ad service SDK, not rebuilt here).
 */
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
