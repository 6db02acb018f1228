/*
 * Stand-in for Google Mobile Ads' RewardItem (an ad service SDK, not rebuilt here).
 */
package com.google.android.gms.ads.reward;

public final class RewardItem {
    RewardItem() {
    }
}
