/*
 * Stand-in for the Mintegral SDK's MIntegralSDK (an ad service SDK, not rebuilt here): keeps the
 * privacy settings it is given.
 */
package com.mintegral.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MIntegralSDK {

    private final Map<String, Integer> privateInfo = new HashMap<>();
    private boolean doNotTrack;

    public MIntegralSDK() {
    }

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        final Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * Empty in this stub; the real SDK initializes with these ids.
     */
    public void init(Map<String, String> map, Context context) {
    }

    public void setUserPrivateInfoType(Context context, String key, int value) {
        privateInfo.put(key, value);
    }

    public Integer getUserPrivateInfoType(String key) {
        return privateInfo.get(key);
    }

    public void setDoNotTrackStatus(boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }
}
