/*
 * Stand-in for the Mintegral SDK's CampaignEx (an ad service SDK, not rebuilt here).
 */
package com.mintegral.msdk.base.entity;

public final class CampaignEx {

    private String packageName;

    public String getPackageName() {
        return packageName;
    }
}
