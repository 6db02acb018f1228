/*
 * Stand-in for the Pangle SDK's TTAdManager (an ad service SDK, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
