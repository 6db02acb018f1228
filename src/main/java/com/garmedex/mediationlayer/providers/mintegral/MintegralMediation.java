/*
 * Holds the one shared Mintegral SDK manager used by the banner, interstitial and rewarded
 * adapters. getInstance creates the instance lazily and names it. init starts the SDK only on its
 * first call, using the app id and key from the inherited config and the global consent value.
 * setUserConsent pushes later consent changes to the SDK.
 */
package com.garmedex.mediationlayer.providers.mintegral;

import android.app.Activity;
import android.content.Context;

import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.providers.base.ProviderManager;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;

import java.util.Map;

public class MintegralMediation extends ProviderManager {

    static final String KEY_UNIT_ID = "ad_unit_id";
    static final String KEY_APP_KEY = "app_key";
    static final String KEY_APP_ID = "app_id";

    /**
     * Once set to true it is never reset, so later init calls do nothing, even with another
     * activity.
     */
    private Boolean dispatched = false;
    private static MintegralMediation sharedInstance = null;

    public static MintegralMediation getInstance(){
        if(sharedInstance==null){
            sharedInstance =  new MintegralMediation();
            sharedInstance.name = String.valueOf(MediationNames.MEDIATION_MINTEGRAL);
        }
        return sharedInstance;
    }

    @Override
    public void setUserConsent(boolean consent){
        MIntegralSDK mIntegralSDK = MIntegralSDKFactory.getMIntegralSDK();
        // Consent becomes 1 and refusal 0 for the "authority_all_info" type, and do-not-track is
        // set to the inverse of consent.
        mIntegralSDK.setUserPrivateInfoType(GarmeDexMediationObject.INSTANCE.getMediationActivity(), "authority_all_info", consent == true ? 1 : 0);
        mIntegralSDK.setDoNotTrackStatus(!consent);
    }

    public void init(Activity activity) {
        if(!dispatched) {
            dispatched = true;
            MIntegralSDK mIntegralSDK = MIntegralSDKFactory.getMIntegralSDK();
            // The config values are cast to String, not converted with String.valueOf as the
            // adapters do, so a non-String value would throw here.
            Map<String, String> map = mIntegralSDK.getMTGConfigurationMap((String) config.get(KEY_APP_ID), (String) config.get(KEY_APP_KEY));
            // Consent is read from global state at start-up; later changes arrive through
            // setUserConsent.
            mIntegralSDK.setUserPrivateInfoType(GarmeDexMediationObject.INSTANCE.getMediationActivity(), "authority_all_info", GarmeDexMediationObject.INSTANCE.getUserConsent() == true ? 1 : 0);
            mIntegralSDK.init(map, activity);
        }
    }

    @Override
    public String getVersion(Context context) {
        return "13.1.0";
    }

    @Override
    public boolean hasDependencies() {
        return true;
    }
}
