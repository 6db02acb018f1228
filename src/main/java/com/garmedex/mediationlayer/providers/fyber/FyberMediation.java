package com.garmedex.mediationlayer.providers.fyber;

import android.app.Activity;
import android.content.Context;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.garmedex.mediationlayer.providers.base.ProviderManager;
import com.garmedex.mediationlayer.providers.base.MediationNames;

/**
 * Shared manager for all Fyber ad types, holding the app id config and the one-time SDK
 * initialisation.
 */
public class FyberMediation extends ProviderManager {


    final static String KEY_APP_ID = "app_id";
    private static FyberMediation sharedInstance = null;
    static final String SPOT_ID = "spot_id";

    private Boolean dispatched = false;

    /**
     * Lazy singleton without synchronisation; its name is the network id that each adapter returns
     * from getName.
     */
    public static FyberMediation getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new FyberMediation();
            sharedInstance.name = String.valueOf(MediationNames.MEDIATION_FYBER);
        }

        return sharedInstance;
    }

    @Override
    public String getVersion(Context context) {
        return InneractiveAdManager.getVersion();
    }

    void init(Activity activity)
    {
        // Guards against initialising the SDK more than once; the flag is set before the call, so
        // a throwing initialise is not retried.
        if (!dispatched)
        {
            dispatched = true;
            // The app id must be a String in config, otherwise the cast throws.
            InneractiveAdManager.initialize(activity, (String) config.get(KEY_APP_ID));
        }
    }

    @Override
    public void setUserConsent(boolean consent) {
        InneractiveAdManager.setGdprConsent(consent);
        // Consent sets a US privacy string that does not opt out; withdrawing it sets one that does.
        if(consent){
            InneractiveAdManager.setUSPrivacyString("1YNN");
        }else{
            InneractiveAdManager.setUSPrivacyString("1YYN");
        }
    }

    @Override
    public boolean hasDependencies() {
        return true;
    }


}
