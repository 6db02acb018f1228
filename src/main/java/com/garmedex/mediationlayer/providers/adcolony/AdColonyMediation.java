/*
 * Holds the state that every AdColony provider shares, as a single lazily created instance. Each
 * provider registers its zone id per ad type through setup. The first init then configures the SDK
 * with the app id from config, all collected zone ids and the GDPR options. Later init calls do
 * nothing until reset clears the flag, and setUserConsent pushes new consent options to the
 * already configured SDK.
 */
package com.garmedex.mediationlayer.providers.adcolony;

import android.app.Activity;
import android.content.Context;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.providers.base.ProviderManager;
import com.garmedex.mediationlayer.providers.base.MediationNames;

import java.util.HashMap;
import java.util.Map;

public class AdColonyMediation extends ProviderManager {
    public static final String KEY_ID = "id";
    public static final String KEY_APP_ID = "app_id";
    public static final String KEY_PARAMS_CONFIRMATION_DIALOG = "confirmationDialog";
    public static final String KEY_PARAMS_RESULT_DIALOG = "resultDialog";

    private static AdColonyMediation sharedInstance = null;
    /**
     * Holds one zone id per ad type, so a second setup for the same type replaces the earlier id.
     */
    private final Map<MediationType, String> ids = new HashMap<>();
    private boolean dispatched = false;

    public static AdColonyMediation getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AdColonyMediation();
            // The name is the numeric provider constant turned into a string.
            sharedInstance.name = String.valueOf(MediationNames.MEDIATION_ADCOLONY);
        }
        return sharedInstance;
    }

    @Override
    public String getVersion(Context context) {
        return hasDependencies() ? "4.1.4" : "Unresolved dependencies";
    }

    public void setup(MediationType type, String id) {
        ids.put(type, id);
    }

    public void init(Activity activity, boolean consent) {
        if (!dispatched) {
            dispatched = true;
            // Consent maps to the string "1" when granted and "0" otherwise, and any zone id
            // registered after this call is not passed to configure.
            AdColony.configure(
                    activity,
                    new AdColonyAppOptions().setGDPRConsentString(consent ? "1" : "0").setGDPRRequired(GarmeDexMediationObject.INSTANCE.isGdprApply()),
                    (String) config.get(KEY_APP_ID),
                    ids.values().toArray(new String[ids.values().size()])
            );
        }
    }

    @Override
    public void setUserConsent(boolean consent) {
        AdColony.setAppOptions(
                new AdColonyAppOptions().setGDPRConsentString(consent ? "1" : "0").setGDPRRequired(GarmeDexMediationObject.INSTANCE.isGdprApply())
        );
    }

    public void reset() {
        dispatched = false;
    }

    @Override
    public boolean hasDependencies() {
        return true;
    }
}
