/*
 * Loads and shows an AdMob interstitial through the interstitial provider base. setUp binds the
 * shared AdmobMediation manager and keeps the consent flag. load initialises the SDK, records the
 * consent status, creates a new InterstitialAd with a listener and requests an ad. The listener
 * reports SDK callbacks as events through sendAdEvent and tracks the loaded flag, and show
 * displays the ad only while isLoaded holds. Closing the ad drops the InterstitialAd, so a new
 * load is needed before the next show.
 */
package com.garmedex.mediationlayer.providers.admob;

import android.app.Activity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.InterstitialProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public final class AdmobInterstitialMediation extends InterstitialProvider implements GeneralInterface {

  private boolean consentUser = false;

  private InterstitialAd interstitialAd;
  private AdRequest adRequest;
  private boolean loaded = false;

  @Override
  public void setUp(Config config, boolean hasConsent, MediationEventsHandler handler) {
    this.consentUser = hasConsent;
    this.providerManager = AdmobMediation.getInstance();
    super.setUp(config, hasConsent, handler);
  }

  @Override
  public void load(Activity activity) {
    super.load(activity);
    AdmobMediation.getInstance().init(activity);

    final String adUnitId = String.valueOf(getConfig().get(AdmobMediation.KEY_ID));

    // Consent is written to the consent SDK for this activity, and it is also sent as request
    // extras below.
    if (consentUser) {
      ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);
    } else {
      ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
    }


    interstitialAd = new InterstitialAd(activity);
    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        // Clearing both the flag and the reference makes isLoaded false, so show does nothing
        // until load runs again.
        loaded = false;
        interstitialAd = null;
        sendAdEvent("Closed");
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        loaded = false;
        // Codes 1 to 3 get their own event names; every other code becomes "Error".
        switch (errorCode) {
          case 1:
            sendAdEvent("Invalid Request");
            break;
          case 2:
            sendAdEvent("Connection Error");
            break;
          case 3:
            sendAdEvent("NoAd");
            break;
          default:
            sendAdEvent("Error");
        }
      }

      @Override
      public void onAdLeftApplication() {
        sendAdEvent("LeftApplication");
      }

      @Override
      public void onAdOpened() {
        sendAdEvent("Showed");
      }

      @Override
      public void onAdLoaded() {
        loaded = true;
        sendAdEvent("Loaded");
      }

    });

    interstitialAd.setAdUnitId(adUnitId);

    adRequest = new AdRequest.Builder()
        .addTestDevice(AdmobMediation.DEVICE_TEST)
        .addNetworkExtrasBundle(AdMobAdapter.class, AdmobMediation.getExtras(consentUser))
        .build();

    interstitialAd.loadAd(adRequest);

  }

  @Override
  public boolean hasDependencies() {
    return AdmobMediation.getInstance().hasDependencies();
  }

  @Override
  public boolean isLoaded() {
    // Needs both a live InterstitialAd and a completed load. onAdClosed or a failed load turns it
    // false.
    return interstitialAd != null && loaded;
  }

  @Override
  public void show(Activity activity, String eventLocation) {
    // The location is stored before the loaded check, so it is set even when no ad is shown.
    setAdLocation(eventLocation);
    if (isLoaded()) {
      interstitialAd.show();
    }
  }

  @Override
  public int getName() {
    return MediationNames.MEDIATION_ADMOB;
  }

}
