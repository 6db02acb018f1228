/*
 * Holds the single Audience Network manager shared by the Facebook banner, interstitial and
 * rewarded adapters. getInstance creates it lazily and names it after the Facebook mediation
 * constant. init starts the SDK at most once. The remaining methods report whether the SDK classes
 * are present and give the SDK version, and setUserConsent ignores consent.
 */
package com.garmedex.mediationlayer.providers.facebook;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.garmedex.mediationlayer.mediationadapters.interfaces.DependencyInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.VersionInterface;
import com.garmedex.mediationlayer.providers.base.ProviderManager;
import com.garmedex.mediationlayer.providers.base.utils.HasDependencies;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public class FacebookMediation extends ProviderManager implements DependencyInterface, VersionInterface {

    private static FacebookMediation sharedInstance;

    static final String KEY_PLACEMENT_ID = "placement_id";
    /**
     * Set on the first init call, before the process check, so later loads never attempt
     * initialization again.
     */
    private boolean dispatched = false;

    public static FacebookMediation getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new FacebookMediation();
            sharedInstance.name = String.valueOf(MediationNames.MEDIATION_FACEBOOK);
        }
        return sharedInstance;
    }

    public void init(Activity activity) {
        if (!dispatched) {
            dispatched = true;
            // Initialization is skipped when the activity runs in the SDK's own ad process.
            if (!AudienceNetworkAds.isInAdsProcess(activity)) {
                AudienceNetworkAds.initialize(activity);
            }
        }
    }

    @Override
    public boolean hasDependencies() {
        return HasDependencies.INSTANCE.check(MediationNames.MEDIATION_FACEBOOK, "com.facebook.ads.BuildConfig");

    }

    @Override
    public String getVersion(Context context) {
        // The version is a fixed string, reported only when the SDK classes are present.
        return hasDependencies() ? "5.6.1" : "Unresolved dependencies";
    }

    @Override
    public void setUserConsent(boolean consentStatus) {
    }

}
