/*
 * Holds the single shared Tapjoy manager that both Tapjoy ad adapters use. Adapters register
 * themselves as providers, then call init when the SDK is not connected. init connects with the
 * configured SDK key. On success it calls load on every registered provider so each can request
 * its placement; on failure it tells each one through providerLoaded.
 */
package com.garmedex.mediationlayer.providers.tapjoy;

import android.app.Activity;
import android.content.Context;

import com.garmedex.mediationlayer.mediationadapters.interfaces.DependencyInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.NotifyingInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.VersionInterface;
import com.garmedex.mediationlayer.providers.base.Provider;
import com.garmedex.mediationlayer.providers.base.ProviderManager;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapJoyMediation extends ProviderManager implements DependencyInterface, VersionInterface {

    private static TapJoyMediation sharedInstance;

    public static final String PLACEMENT_NAME = "placement_name";
    public static final String SDK_KEY_ID = "sdk_key";

    /**
     * Creates the instance on the first call and sets its name from the Tapjoy mediation id; later
     * calls return that same object.
     */
    public static TapJoyMediation getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new TapJoyMediation();
            sharedInstance.name = String.valueOf(MediationNames.MEDIATION_TAPJOY);
        }
        return sharedInstance;
    }

    @Override
    public boolean hasDependencies() {
        return true;
    }

    @Override
    public String getVersion(Context context) {
        // hasDependencies always returns true, so this always yields the fixed SDK version string.
        return hasDependencies() ? "12.4.2" : "Unresolved dependencies";
    }

    @Override
    public void setUserConsent(boolean consent){
        // Consent is passed as "1" or "0"; the user is subject to GDPR either way.
        Tapjoy.setUserConsent(consent? "1" : "0");
        Tapjoy.subjectToGDPR(true);
    }

    public void init(final Activity context) {

        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");

        // The SDK key is read from the manager's config under SDK_KEY_ID, and logging is turned
        // off through the connect flags.
        Tapjoy.connect(context, "" + config.get(SDK_KEY_ID), connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                for(Provider provider : providers){
                    provider.load(context);
                }
            }

            @Override
            public void onConnectFailure() {
                for(Provider provider : providers){
                    ((NotifyingInterface) provider).providerLoaded(false, "Tapjoy connection fail");
                }
            }
        });
    }
}
