/*
 * Holds the single Pangle manager shared by the interstitial and rewarded providers. It keeps the
 * user's consent, initialises the Pangle SDK once from the manager's config, and tells the
 * registered providers when that init throws. It also supplies the screen size in pixels that the
 * providers put in their ad requests.
 */
package com.garmedex.mediationlayer.providers.pangle;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.mediationadapters.interfaces.DependencyInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.NotifyingInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.VersionInterface;
import com.garmedex.mediationlayer.providers.base.Provider;
import com.garmedex.mediationlayer.providers.base.ProviderManager;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public class PangleMediation extends ProviderManager implements DependencyInterface, VersionInterface {

    public final static String PLACEMENT_ID = "placement_id";
    private boolean userConsent = false;
    /**
     * Set before the SDK call, so init's body runs at most once, even if that call throws.
     */
    public boolean dispatched = false;

    /**
     * Creates the instance and sets its name on the first call; every later call returns the same
     * object.
     */
    public static PangleMediation getInstance(){
        if(sharedInstance == null){
            sharedInstance = new PangleMediation();
            sharedInstance.name = String.valueOf(MediationNames.MEDIATION_PANGLE);
        }
        return sharedInstance;
    }


    @Override
    public boolean hasDependencies(){ return true; }

    @Override
    public String getVersion(Context context){
        return this.hasDependencies() ? "2.1.5.0" : "Unresolved dependencies"; }


    /**
     * init reads consent only on its first run, so consent must be set before the first ad load to
     * reach the SDK.
     */
    @Override
    public void setUserConsent(boolean userConsent){  this.userConsent = userConsent; }

    public void init(Activity activity){

        if (!this.dispatched) {
            this.dispatched = true;

            try {

                // Consent true passes 0 to setGDPR, and consent false passes 1.
                TTAdSdk.init(activity,
                        new TTAdConfig.Builder()
                                .appId(config.get("app_id").toString())
                                .appName(activity.getPackageName())
                                .setGDPR(userConsent ? 0 : 1)
                                .allowShowPageWhenScreenLock(true)
                                .debug(BuildConfig.DEBUG)
                                .build());

            }catch (NullPointerException e){
                // A NullPointerException while building the config, such as the app id lookup
                // returning null, gives every registered provider providerLoaded(false, ...). The
                // cast requires each provider to implement NotifyingInterface.
                for (Provider provider : this.providers){
                    NotifyingInterface notifyingInterface = (NotifyingInterface) provider;
                    notifyingInterface.providerLoaded(false, "Request params invalid");
                }
            }
        }
    }

    public int getWidth() {

        // Both size getters read the mediation activity's display metrics afresh on each call, so
        // a rotation between the two calls changes the values they return.
        DisplayMetrics dm = new DisplayMetrics();
        GarmeDexMediationObject.INSTANCE.getMediationActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    public int getHeight() {

        DisplayMetrics dm = new DisplayMetrics();
        GarmeDexMediationObject.INSTANCE.getMediationActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.heightPixels;
    }

    private static PangleMediation sharedInstance = null;
}
