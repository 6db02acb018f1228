/*
 * Holds the single shared controller that all three myTarget ad classes use as their
 * providerManager. getInstance creates it on first use and names it with the text form of the
 * myTarget mediation id. setUserConsent forwards consent to the SDK's privacy settings.
 * hasDependencies returns true unconditionally, and the ad classes delegate their own
 * hasDependencies to it.
 */
package com.garmedex.mediationlayer.providers.mytarget;

import android.content.Context;

import com.garmedex.mediationlayer.mediationadapters.interfaces.DependencyInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.VersionInterface;
import com.garmedex.mediationlayer.providers.base.ProviderManager;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.my.target.common.MyTargetPrivacy;

public class MyTargetMediation extends ProviderManager implements DependencyInterface, VersionInterface {

    /**
     * This config key holds the numeric slot id that every myTarget ad class reads in setUp.
     */
    public static final String SLOT_ID = "slot_id";

    private static MyTargetMediation sharedInstance = null;

    /**
     * Returning singleton instance of MyTargetSDK Controller
     */
    public static MyTargetMediation getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new MyTargetMediation();
            // The name is the int id as text; for example, an id of 7 would give "7".
            sharedInstance.name = String.valueOf(MediationNames.MEDIATION_MYTARGET);
        }
        return sharedInstance;
    }

    @Override
    public String getVersion(Context context) {

        // hasDependencies always returns true, so the fixed version string is what callers get.
        if (hasDependencies()) {
            return "5.8.0";
        }
        return "Unresolved dependencies";
    }

    @Override
    public void setUserConsent(boolean consent) {
        MyTargetPrivacy.setUserConsent(consent);
    }

    @Override
    public boolean hasDependencies() {
        return true;
    }
}
