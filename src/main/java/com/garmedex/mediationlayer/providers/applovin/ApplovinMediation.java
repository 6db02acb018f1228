/*
 * Holds the single AppLovin SDK instance used by the banner, rewarded and interstitial adapters.
 * The first call to init builds the SDK from the sdk_key config value and starts its
 * initialization. When initialization completes, each registered provider is loaded again with the
 * same activity, and it then finds the SDK set and enabled and requests its ad. Consent and
 * version queries go straight to the SDK classes.
 */
package com.garmedex.mediationlayer.providers.applovin;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.providers.base.Provider;
import com.garmedex.mediationlayer.providers.base.ProviderManager;
import com.garmedex.mediationlayer.providers.base.MediationNames;

import java.util.ArrayList;
import java.util.Iterator;

public class ApplovinMediation extends ProviderManager {

	public static final String KEY_KEY_ID = "sdk_key";
	public static final String ZONE_ID = "zone_id";


	private static ApplovinMediation sharedInstance;

	/**
	 * Created lazily on the first call and named with the string form of the AppLovin mediation
	 * number.
	 */
	public static ApplovinMediation getInstance() {
		if (sharedInstance == null) {
			sharedInstance = new ApplovinMediation();
			sharedInstance.name = String.valueOf(MediationNames.MEDIATION_APPLOVIN);
		}
		return sharedInstance;
	}

	private AppLovinSdk appLovinSdk = null;
	private boolean initialized = false;

	@Override
	public String getVersion(Context context) {
		// hasDependencies here returns true, so the SDK's VERSION constant is what gets reported.
		return hasDependencies() ? AppLovinSdk.VERSION : "Unresolved dependencies";
	}

	@Override
	public void setUserConsent(boolean userConsent) {
		AppLovinPrivacySettings.setHasUserConsent(userConsent, GarmeDexMediationObject.INSTANCE.getMediationActivity());
	}

	@Override
	public boolean hasDependencies() {
		return true;
	}

	public void init(Activity activity) {
		// Once the SDK object is assigned, later calls return at once, even before initialization
		// finishes, so adapters that call in the meantime depend on having been registered
		// earlier.
		if(appLovinSdk == null && !initialized){
			AppLovinSdkSettings settings = new AppLovinSdkSettings();
			settings.setVerboseLogging(true);
			// The key comes from the manager's config under "sdk_key".
			appLovinSdk =  AppLovinSdk.getInstance((String) config.get(KEY_KEY_ID), settings, activity);
			appLovinSdk.initializeSdk(new AppLovinSdk.SdkInitializationListener() {
				@Override
				public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
					// Load every provider that was waiting for the SDK; a copy, since adapters that
					// are still being set up on the waterfall thread add themselves meanwhile
					for (Iterator iterator = new ArrayList<>(providers).iterator(); iterator.hasNext();) {
						Provider provider = (Provider) iterator.next();
						provider.load(activity);
					}
					// Set only after the waiting providers have been loaded.
					initialized = true;

				}
			});
		}
	}

	public AppLovinSdk getAppLovinSdk() {
		return appLovinSdk;
	}
}
