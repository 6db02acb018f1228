/*
 * Wraps an AdColony zone as a rewarded ad provider. load configures the shared SDK if needed,
 * clears the reward flag, builds request options from the two dialog settings in config and
 * requests an interstitial. The listener keeps the returned ad and turns SDK callbacks into
 * Loaded, Error, Showed, Clicked and Expired, and on close into either Reward or Closed. isLoaded
 * and show act on the stored ad, which is cleared when a request is not filled or the ad closes.
 */
package com.garmedex.mediationlayer.providers.adcolony;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.RewardedProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

import java.util.HashMap;
import java.util.Map;

final public class AdColonyRewardedMediation extends RewardedProvider implements GeneralInterface {

    private String key_id;
    private boolean consent;
    private AdColonyInterstitial adColonyInterstitial;


    public AdColonyRewardedMediation() {


    }

    /**
     * Only sets the inherited flag; the Reward event itself is sent later, when the ad closes.
     */
    private final AdColonyRewardListener adColonyRewardListener = new AdColonyRewardListener() {
        @Override
        public void onReward(AdColonyReward adColonyReward) {
            userRewarded = true;

        }
    };

    private final AdColonyInterstitialListener adColonyInterstitialListener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
            AdColonyRewardedMediation.this.adColonyInterstitial = adColonyInterstitial;
            sendAdEvent("Loaded");

        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {

            AdColonyRewardedMediation.this.adColonyInterstitial = null;
            sendAdEvent("Error");

        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            sendAdEvent("Showed");

        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            // A shown ad cannot be shown again, so it stops counting as loaded.
            AdColonyRewardedMediation.this.adColonyInterstitial = null;
            // Because load resets the flag before each request, a reward from a previous ad cannot
            // carry over into this close.
            if (AdColonyRewardedMediation.this.userRewarded)
                sendAdEvent("Reward");
            else
                sendAdEvent("Closed");

        }

        @Override
        public void onClicked(AdColonyInterstitial ad) {
            sendAdEvent("Clicked");

        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            // The stored ad is not cleared here, but isLoaded turns false once the ad reports
            // itself expired.
            sendAdEvent("Expired");

        }
    };

    @Override
    public void setUp(Config config, boolean consent, MediationEventsHandler mediationEventsHandler) {
        key_id = String.valueOf(config.get("id"));
        this.consent = consent;
        providerManager = AdColonyMediation.getInstance();
        AdColonyMediation.getInstance().setup(getType(), key_id);
        super.setUp(config, consent, mediationEventsHandler);

    }


    @Override
    public void load(Activity activity) {

        super.load(activity);
        AdColonyMediation.getInstance().init(activity, consent);

        // Reset before the request so that closing this ad reports Reward only if onReward fires
        // for it.
        userRewarded = false;

        Map<String, Object> params = createParams();

        // The unboxing cannot fail, since createParams always puts both keys.
        boolean confirmationDialog = (boolean) params.get(AdColonyMediation.KEY_PARAMS_CONFIRMATION_DIALOG);
        boolean resultDialog = (boolean) params.get(AdColonyMediation.KEY_PARAMS_RESULT_DIALOG);
        AdColonyAdOptions adColonyAdOptions = new AdColonyAdOptions().enableConfirmationDialog(confirmationDialog).enableResultsDialog(resultDialog);

        AdColony.requestInterstitial(key_id, adColonyInterstitialListener, adColonyAdOptions);
        // The reward listener is set on the SDK as a whole rather than passed with this request.
        AdColony.setRewardListener(adColonyRewardListener);
    }


    @Override
    public boolean hasDependencies() {
        return AdColonyMediation.getInstance().hasDependencies();
    }

    @Override
    public boolean isLoaded() {
        // An ad that has expired counts as not loaded even though it is still held.
        return adColonyInterstitial != null && !adColonyInterstitial.isExpired();
    }


    @Override
    public void show(Activity activity, String location) {
        setAdLocation(location);
        // Does nothing when no ad is held, so a show call before a fill sends no event.
        if (adColonyInterstitial != null)
            adColonyInterstitial.show();

    }

    /**
     * A flag is true only when its config value is a String that parses to the integer 1, and a
     * missing key gives false. For example, "1" gives true, while "0" or "2" give false. A value
     * such as "yes", or one that is not a String, throws; the catch swallows the exception, so
     * that flag and any flag not yet parsed stay false, while a flag already set to true keeps
     * that value.
     */
    private Map<String, Object> createParams() {
        HashMap<String, Object> configs = getConfig().getConfig();
        boolean confirmationDialog = false;
        boolean resultDialog = false;

        try {
            if (configs.containsKey(AdColonyMediation.KEY_PARAMS_CONFIRMATION_DIALOG) && Integer.valueOf((String) configs.get(AdColonyMediation.KEY_PARAMS_CONFIRMATION_DIALOG)) == 1) {
                confirmationDialog = true;
            } else {
                confirmationDialog = false;
            }
            if (configs.containsKey(AdColonyMediation.KEY_PARAMS_RESULT_DIALOG) && Integer.valueOf((String) configs.get(AdColonyMediation.KEY_PARAMS_RESULT_DIALOG)) == 1) {
                resultDialog = true;
            } else {
                resultDialog = false;
            }
        } catch (Exception e) {

        }


        Map<String, Object> build = new HashMap<>();
        build.put(AdColonyMediation.KEY_PARAMS_CONFIRMATION_DIALOG, confirmationDialog);
        build.put(AdColonyMediation.KEY_PARAMS_RESULT_DIALOG, resultDialog);
        return build;
    }

    @Override
    public int getName() {
        return MediationNames.MEDIATION_ADCOLONY;
    }


}
