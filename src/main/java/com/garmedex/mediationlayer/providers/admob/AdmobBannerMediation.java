/*
 * Shows an AdMob banner through the mediation layer's banner provider. setUp binds the shared
 * AdmobMediation manager and stores the consent flag. Each later load initialises the SDK, builds
 * a fresh AdView with a listener, sizes it and requests an ad. The listener turns SDK callbacks
 * into events through sendAdEvent and keeps the loaded flag that isLoaded reports. getViewAd hands
 * the current AdView to the base class, and pause and resume forward to it while one exists.
 */
package com.garmedex.mediationlayer.providers.admob;

import android.app.Activity;
import android.util.Pair;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.BannerInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.BannerProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

import java.util.ArrayList;
import java.util.List;

public final class AdmobBannerMediation extends BannerProvider implements BannerInterface {

  /**
   * Set true by the first onAdLoaded of the current AdView and left true across refreshes; load
   * and a failed load set it back to false.
   */
  private boolean loaded = false;
  private AdView adView;
  private boolean isVisible;
  private boolean consentUser = false;

  @Override
  public void setUp(Config config, boolean hasConsent, MediationEventsHandler handler) {
    providerManager = AdmobMediation.getInstance();
    this.consentUser = hasConsent;
    super.setUp(config, hasConsent, handler);
  }

  @Override
  protected ViewGroup getViewAd() {
    return adView;
  }

  @Override
  protected List<Pair<String, String>> getCustomAnalyticsParams() {
    return new ArrayList<>();
  }

  @Override
  public void load(Activity activity) {
    super.load(activity);

    AdmobMediation.getInstance().init(activity);
    // Reset before the new AdView exists, so isLoaded reports false until that view's first
    // onAdLoaded.
    loaded = false;

    final String adUnitId = String.valueOf(getConfig().get(AdmobMediation.KEY_ID));

    // Each load replaces the previous AdView, so getViewAd, pause and resume act on the newest
    // one.
    adView = new AdView(activity);
    adView.setAdListener(new AdListener() {

      @Override
      public void onAdClosed() {
        isVisible = false;
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        loaded = false;
        // After a failed load getViewAd returns null and pause/resume become no-ops until the next
        // load, so a view still shown after a failed refresh is paused before it is dropped.
        adView.pause();
        adView = null;
        // Codes 1, 2 and 3 each map to their own event name; any other code is sent as "Error".
        switch (errorCode){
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
        isVisible = true;
      }

      @Override
      public void onAdLoaded() {
        sendAdEvent("Loaded");
        // A load after the first one is a banner refresh, counted as a new impression
        if (loaded) {
          sendAdEvent("Showed");
        }
        loaded = true;
      }

    });

    adView.setAdUnitId(adUnitId);

    // With BANNER the size is fixed by device type: 728x90 on tablets and 320x50 otherwise. Any
    // other size setting spans the full width with the same heights.
    switch (GarmeDexMediationObject.BANNER_SIZE) {
      case BANNER:
        if (isTablet(activity)) {
          adView.setAdSize(new AdSize(728, 90));
        } else {
          adView.setAdSize(new AdSize(320, 50));

        }
        break;
      default:
        if (isTablet(activity)) {
          adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 90));
        } else {
          adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 50));
        }
    }

    // Without consent the network extras ask AdMob for non-personalized ads, as built by
    // getExtras.
    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("346853FC95F13CC07CEECC7E8EBE94D1")
        .addNetworkExtrasBundle(AdMobAdapter.class, AdmobMediation.getExtras(consentUser))
        .build();

    adView.loadAd(adRequest);
  }

  @Override
  public boolean hasDependencies() {
    return AdmobMediation.getInstance().hasDependencies();
  }

  @Override
  public boolean isLoaded() {
    return loaded;
  }

  @Override
  public void pause() {
    if (adView != null) {
      adView.pause();
    }
  }

  @Override
  public void resume() {
    if (adView != null) {
      adView.resume();
    }
  }

  @Override
  public int getName() {
    return MediationNames.MEDIATION_ADMOB;
  }

}
