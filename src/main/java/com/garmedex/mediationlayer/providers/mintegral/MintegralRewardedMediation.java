/*
 * Wraps a Mintegral rewarded video handler for the unit id from config. load clears the reward
 * flag, starts the shared MintegralMediation, creates a new handler with the listener and starts
 * loading. The listener reports loaded, shown and clicked events and drops the handler when
 * loading fails. On close it sends "Reward" if the view was complete and "Closed" otherwise.
 * isLoaded needs both a handler and the SDK's ready state.
 */
package com.garmedex.mediationlayer.providers.mintegral;

import android.app.Activity;

import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.RewardedProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

import java.util.ArrayList;

public class MintegralRewardedMediation extends RewardedProvider implements GeneralInterface {

    private String key_unitId;

    private MTGRewardVideoHandler mtgRewardVideoHandler;

    @Override
    public int getName() {
        return MediationNames.MEDIATION_MINTEGRAL;
    }

    public MintegralRewardedMediation() {}

    @Override
    public void setUp(Config config, boolean userConsent, MediationEventsHandler sendEvents) {
        // String.valueOf turns a missing unit id into the text "null".
        this.key_unitId = String.valueOf(config.get(MintegralMediation.KEY_UNIT_ID));
        this.providerManager =  MintegralMediation.getInstance();
        super.setUp(config, userConsent, sendEvents);
    }

    @Override
    public boolean isLoaded() {
        // The handler is null before the first load and after a failed one, and isReady reports
        // the SDK's own readiness.
        return mtgRewardVideoHandler != null && mtgRewardVideoHandler.isReady();
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);

        // Clears the inherited reward flag so a new load does not carry a reward over from an
        // earlier ad.
        userRewarded = false;

        MintegralMediation.getInstance().init(activity);
        // A new handler is made on every load and replaces the earlier one.
        mtgRewardVideoHandler = new MTGRewardVideoHandler(activity,"", key_unitId);
        mtgRewardVideoHandler.setRewardVideoListener(rewardVideoListener);
        mtgRewardVideoHandler.load();

    }

    @Override
    public void show(Activity activity, String position) {
        // Calls the handler directly, so show depends on a prior load having created one.
        mtgRewardVideoHandler.show("1");
    }

    @Override
    public boolean hasDependencies() {
        return MintegralMediation.getInstance().hasDependencies();
    }

    private RewardVideoListener rewardVideoListener = new RewardVideoListener() {
        @Override
        public void onLoadSuccess(String s, String s1) {

        }

        @Override
        public void onVideoLoadSuccess(String placementID, String adSourceId) {
            sendAdEvent("Loaded");
        }

        @Override
        public void onVideoLoadFail(String error) {
            sendAdEvent("Error", error);
            // Clearing the handler makes isLoaded false until the next load.
            mtgRewardVideoHandler = null;
        }

        @Override
        public void onAdShow() {
            // Tries to read the package name of the first campaign by walking nested internal
            // fields of the handler through getImp. Any failure, such as a missing field, a null
            // value, an empty list or a wrong cast, lands in the catch, which still sends "Showed"
            // without the name.
            try {
                Object nova_a = getImp(mtgRewardVideoHandler,mtgRewardVideoHandler.getClass(),"a");
                Object nova_b = getImp(nova_a,nova_a.getClass(),"g");
                ArrayList listCampaign = (ArrayList) getImp(nova_b,nova_b.getClass(),"a");
                CampaignEx campaignEx = (CampaignEx) listCampaign.get(0);
                String bundleName = campaignEx.getPackageName();
                sendAdEvent("Showed", bundleName);
            } catch (Exception ee){
                sendAdEvent("Showed");
            }
        }

        @Override
        public void onAdClose(boolean isCompleteView, String rewardInfo, float rewardAmount) {
            // Only isCompleteView decides between "Reward" and "Closed"; the reward info and
            // amount are not passed on.
            if(isCompleteView) {
                sendAdEvent("Reward");
            } else {
                sendAdEvent("Closed");
            }
        }

        // Video-complete, end-card and show-failure callbacks send no events.
        @Override
        public void onVideoComplete(String placementID, String adSourceId) {

        }

        @Override
        public void onEndcardShow(String placementID, String adSourceId) {

        }

        @Override
        public void onShowFail(String error) {

        }

        @Override
        public void onVideoAdClicked(String placementID, String adSourceId) {
            sendAdEvent("Clicked");
        }
    };
}
