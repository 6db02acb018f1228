/*
 * Wraps a Mintegral interstitial video handler for the unit id from config. load starts the shared
 * MintegralMediation, creates a new handler, attaches the listener and starts loading. The
 * listener maps video-loaded, shown, clicked and closed callbacks to ad events and drops the
 * handler when loading fails. isLoaded needs both a handler and the SDK's ready state. show calls
 * the handler directly, so it depends on a prior successful load.
 */
package com.garmedex.mediationlayer.providers.mintegral;

import android.app.Activity;

import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.InterstitialProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;

import java.util.ArrayList;

public class MintegralInterstitialMediation extends InterstitialProvider implements GeneralInterface {

    private String key_appId;
    private String key_appKey;
    private String key_unitId;

    private MTGInterstitialVideoHandler mMtgInterstitialVideoHandler;

    @Override
    public int getName() {
        return MediationNames.MEDIATION_MINTEGRAL;
    }

    public MintegralInterstitialMediation() {}

    @Override
    public void setUp(Config config,boolean userConsent, MediationEventsHandler sendEvents) {
        // String.valueOf turns any missing key into the text "null".
        this.key_appId = String.valueOf(config.get(MintegralMediation.KEY_APP_ID));
        this.key_appKey = String.valueOf(config.get(MintegralMediation.KEY_APP_KEY));
        this.key_unitId = String.valueOf(config.get(MintegralMediation.KEY_UNIT_ID));
        this.providerManager =  MintegralMediation.getInstance();
        super.setUp(config, userConsent, sendEvents);
    }

    @Override
    public boolean isLoaded() {
        // The handler is null before the first load and after a failed one, and isReady reports
        // the SDK's own readiness.
        return mMtgInterstitialVideoHandler != null && mMtgInterstitialVideoHandler.isReady();
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);

        MintegralMediation.getInstance().init(activity);

        // A new handler is made on every load and replaces the earlier one.
        mMtgInterstitialVideoHandler = new MTGInterstitialVideoHandler(activity, "", key_unitId);
        mMtgInterstitialVideoHandler.setInterstitialVideoListener(interstitialVideoListener);
        mMtgInterstitialVideoHandler.load();
    }

    @Override
    public void show(Activity activity, String position) {
        mMtgInterstitialVideoHandler.show();
    }

    @Override
    public boolean hasDependencies() {
        return MintegralMediation.getInstance().hasDependencies();
    }

    private InterstitialVideoListener interstitialVideoListener = new InterstitialVideoListener() {
        // Ignored: "Loaded" is sent only once the video itself has loaded, in onVideoLoadSuccess.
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
            mMtgInterstitialVideoHandler = null;
        }

        @Override
        public void onAdShow() {
            // Tries to read the package name of the first campaign by walking nested internal
            // fields of the handler through getImp. Any failure, such as a missing field, a null
            // value, an empty list or a wrong cast, falls through to the catch, which still sends
            // "Showed" without the name.
            try {
                Object nova_a = getImp(mMtgInterstitialVideoHandler,mMtgInterstitialVideoHandler.getClass(),"a");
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
        public void onAdClose(boolean b) {
            // Every close reports "Closed"; the boolean argument is not used.
            sendAdEvent("Closed");
        }

        // Video-complete, end-card, reward-close and show-failure callbacks send no events.
        @Override
        public void onVideoComplete(String s, String s1) {

        }

        @Override
        public void onEndcardShow(String s, String s1) {

        }

        @Override
        public void onAdCloseWithIVReward(boolean b, int i) {

        }

        @Override
        public void onShowFail(String s) {

        }

        @Override
        public void onVideoAdClicked(String placementId, String adSourceId) {
            sendAdEvent("Clicked");
        }
    };
}
