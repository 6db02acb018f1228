/*
 * Loads and shows an AdMob rewarded video through the rewarded provider base. setUp binds the
 * shared AdmobMediation manager and keeps the consent flag. load writes the consent status,
 * initialises the SDK and calls loadRewarded. loadRewarded resets the reward flag, takes the
 * rewarded video object from MobileAds, attaches a listener and requests an ad for the configured
 * unit. The listener tracks loaded, sets userRewarded when a reward arrives and reports events
 * through sendAdEvent. Closing or failing drops the ad reference, so each show needs a fresh load.
 */
package com.garmedex.mediationlayer.providers.admob;

import android.app.Activity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.RewardedProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public final class AdmobRewardedMediation extends RewardedProvider implements GeneralInterface {

  private boolean loaded = false;
  private RewardedVideoAd rewardedVideoAd;
  private AdRequest adRequest;
  private boolean consentUser = false;

  @Override
  public void setUp(Config config, boolean hasConsent, MediationEventsHandler handler) {
    this.consentUser = hasConsent;
    this.providerManager = AdmobMediation.getInstance();
    super.setUp(config, hasConsent, handler);
  }


  @Override
  public boolean hasDependencies() {
    return AdmobMediation.getInstance().hasDependencies();
  }

  @Override
  public boolean isLoaded() {
    // False after a close or a failed load, because both clear the ad reference.
    return rewardedVideoAd != null && loaded;
  }

  @Override
  public void load(Activity activity) {
    super.load(activity);

    if (consentUser) {
      ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);
    } else {
      ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
    }

    AdmobMediation.getInstance().init(activity);
    loadRewarded(activity);
  }

  private void loadRewarded(Activity activity) {
    super.load(activity);
    // Reset on each load so a reward from an earlier video cannot turn the next close into a
    // Reward event.
    userRewarded = false;

    final String adUnitId = String.valueOf(getConfig().get(AdmobMediation.KEY_ID));

    // Takes the rewarded video object from MobileAds and sets a new listener on it at every load.
    rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
    rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
      @Override
      public void onRewardedVideoAdLeftApplication() {
        sendAdEvent("LeftApplication");
      }

      @Override
      public void onRewardedVideoCompleted() {
      }

      @Override
      public void onRewardedVideoStarted() {
      }

      @Override
      public void onRewardedVideoAdClosed() {
        loaded = false;
        rewardedVideoAd = null;

        // Each close sends exactly one event. If onRewarded fired during this video the event is
        // Reward, so a user who quits before the reward gets Closed instead.
        if (userRewarded) {
          sendAdEvent("Reward");
        } else {
          sendAdEvent("Closed");
        }
      }

      @Override
      public void onRewarded(RewardItem rewardItem) {
        userRewarded = true;
      }

      @Override
      public void onRewardedVideoAdFailedToLoad(int errorCode) {
        loaded = false;
        rewardedVideoAd = null;
        // Codes 1, 2 and 3 map to their own event names; any other code is sent as "Error".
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
      public void onRewardedVideoAdLoaded() {
        loaded = true;
        sendAdEvent("Loaded");
      }

      @Override
      public void onRewardedVideoAdOpened() {
        sendAdEvent("Showed");
      }

    });

    adRequest = new AdRequest.Builder()
        .addTestDevice(AdmobMediation.DEVICE_TEST)
        .addNetworkExtrasBundle(AdMobAdapter.class, AdmobMediation.getExtras(consentUser))
        .build();

    // Unlike the banner and interstitial, the unit id goes with the load call rather than being
    // set on the ad object.
    rewardedVideoAd.loadAd(adUnitId, adRequest);


  }

  @Override
  public void show(Activity activity, String eventLocation) {
    setAdLocation(eventLocation);
    // Calling show before a load finishes, or after a close, does nothing apart from recording the
    // location.
    if (isLoaded()) {
      rewardedVideoAd.show();
    }
  }

  @Override
  public int getName() {
    return MediationNames.MEDIATION_ADMOB;
  }

}
