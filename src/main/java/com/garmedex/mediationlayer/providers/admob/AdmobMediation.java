/*
 * Holds the AdMob state shared by the banner, interstitial and rewarded providers as a lazily
 * created singleton named with the AdMob mediation id. It checks that the AdMob SDK is on the
 * classpath, reads the installed Google Play services version, writes user consent to the consent
 * SDK, builds request extras and initialises MobileAds. init takes the app id from the inherited
 * config.
 */
package com.garmedex.mediationlayer.providers.admob;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.providers.base.ProviderManager;
import com.garmedex.mediationlayer.providers.base.utils.HasDependencies;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public class AdmobMediation extends ProviderManager {

  private static AdmobMediation sharedInstance = null;

  /**
   * The first call creates the instance and sets its name; every later call returns that same
   * object.
   */
  public static AdmobMediation getInstance() {
    if (sharedInstance == null) {
      sharedInstance = new AdmobMediation();
      sharedInstance.name = String.valueOf(MediationNames.MEDIATION_ADMOB);
    }
    return sharedInstance;
  }

  // Config keys
  static final String KEY_ID = "id";
  static final String APP_ID = "app_id";
  static final String DEVICE_TEST = "DD14919B34856F86AB0C92AC902CA88B";

  @Override
  public boolean hasDependencies() {

    // The banner view class being present is taken as the sign that the AdMob SDK is available.
    String classpath = "com.google.android.gms.ads.AdView";
    return HasDependencies.INSTANCE.check(MediationNames.MEDIATION_ADMOB, classpath);

  }

  @Override
  public String getVersion(Context context) {
    if (hasDependencies()) {
      try {
        // Reports the installed Google Play services version. A missing package returns the same
        // text as missing dependencies.
        return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
        return "Unresolved dependencies";
      }
    }
    return "Unresolved dependencies";
  }

  @Override
  public void setUserConsent(boolean consent) {

    if (consent) {
      ConsentInformation.getInstance(GarmeDexMediationObject.INSTANCE.getMediationActivity()).setConsentStatus(ConsentStatus.PERSONALIZED);
    } else {
      ConsentInformation.getInstance(GarmeDexMediationObject.INSTANCE.getMediationActivity()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
    }

  }

  /**
   * Network extras for an ad request: without consent they ask for non-personalized ads.
   */
  static Bundle getExtras(boolean consent) {
    final Bundle extras = new Bundle();
    if (!consent) {
      // With consent false the bundle holds npa=1; with consent true it stays empty.
      extras.putString("npa", "1");
    }
    return extras;
  }

  public void init(Activity activity) {
    // Each provider calls this at the start of every load, so initialize runs once per load with
    // that activity and the configured app id.
    MobileAds.initialize(activity, (String) config.get(AdmobMediation.APP_ID));
  }

}
