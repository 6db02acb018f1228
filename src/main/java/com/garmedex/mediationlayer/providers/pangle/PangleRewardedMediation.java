/*
 * Wraps the Pangle SDK's rewarded video ad as a rewarded provider, following the same sequence as
 * the interstitial one. setUp binds the shared PangleMediation manager and reads the placement id.
 * load registers this provider, initialises the SDK once, picks an orientation and requests an ad,
 * and show plays the ad while isLoaded holds. The inherited userRewarded flag is reset for each
 * request and set by the SDK's verify callback; it decides whether closing the ad reports "Reward"
 * or "Closed".
 */
package com.garmedex.mediationlayer.providers.pangle;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.NotifyingInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.RewardedProvider;
import com.garmedex.mediationlayer.utils.DeviceInfo;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public final class PangleRewardedMediation extends RewardedProvider implements GeneralInterface, NotifyingInterface {

    /**
     * Defaults to false. It becomes true when an ad loads, and false again on that ad's close or
     * on a later load error.
     */
    private boolean loaded;
    private String placement_id;
    private TTAdNative mTTAdNative;
    private AdSlot adSlotRewarded;
    private int orientation;
    private TTRewardVideoAd mttRewardVideoAd;


    @Override
    public void setUp( Config config, boolean userConsent,  MediationEventsHandler eventsHandler){
        providerManager = PangleMediation.getInstance();
        placement_id = String.valueOf(config.get(PangleMediation.PLACEMENT_ID));
        super.setUp(config,userConsent,eventsHandler);
    }

    /**
     * onAdClose clears both the slot and the flag, so a closed ad cannot be shown again until the
     * next ad loads.
     */
    @Override
    public boolean isLoaded(){ return adSlotRewarded !=null && loaded; }

    @Override
    public boolean hasDependencies() {
        return PangleMediation.getInstance().hasDependencies();
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);
        // Registered before init, so an SDK init failure can reach this provider through
        // providerLoaded.
        providerManager.addProvider(this);

        // This call is outside any try here. init catches only NullPointerException, so any other
        // exception from it propagates to the caller.
        PangleMediation.getInstance().init(activity);

        // 1 = vertical, 2 = horizontal
        if (DeviceInfo.screenIsPortrait()){
            orientation = 1;
        }else{
            orientation = 2;
        }

        setRewardedAd(activity);
    }

    private void setRewardedAd(Activity activity){

        TTAdManager ttAdManager =  TTAdSdk.getAdManager();

        try {

            // Same full-screen pixel size and orientation as the interstitial slot, plus an empty
            // user id.
            adSlotRewarded = new AdSlot.Builder()
                    .setCodeId(placement_id)
                    .setImageAcceptedSize( PangleMediation.getInstance().getWidth(),  PangleMediation.getInstance().getHeight())
                    .setUserID("")
                    .setOrientation(orientation)
                    .build();

            mTTAdNative =  ttAdManager.createAdNative(activity);
            loadRewardedPangleAd();


        }catch (Exception e){
            // An exception from building the slot or creating the loader becomes an "Error" event
            // carrying its message.
            this.sendAdEvent("Error",e.getLocalizedMessage());
        }

    }

    private void loadRewardedPangleAd(){


        // Reset before each request, so a reward verified for an earlier ad does not carry over to
        // this ad's close.
        this.userRewarded = false;
        mTTAdNative.loadRewardVideoAd(adSlotRewarded, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                Log.v("Pangle error: ",message);

                // Same code mapping as the interstitial. For example, 20001 sends "NoAd", 40015
                // sends "Invalid Request", 40000 sends "Connection Error", and any unlisted code
                // sends "Error".
                switch (code){
                    case -2:
                    case 40000: case 40001:
                        sendAdEvent("Connection Error",message);
                        break;
                    case 40002: case 40003: case 40004: case 40005: case 40015:
                        sendAdEvent("Invalid Request",message);
                        break;
                    case 50001:
                        sendAdEvent("Connection Error",message);
                        break;
                    case 20001:
                        sendAdEvent("NoAd",message);
                        break;
                    default:
                        sendAdEvent("Error",message);
                        break;
                }
                loaded = false;
            }

            @Override
            public void onRewardVideoCached() {
                Log.v("CACHED","Pangle reward cached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

                mttRewardVideoAd = ttRewardVideoAd;
                // The flag is set before "Loaded" is sent, so a handler that shows the ad at once
                // sees isLoaded true.
                loaded = true;
                sendAdEvent("Loaded");

                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        sendAdEvent("Showed");
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                        // Clearing the flag and the slot keeps isLoaded false until another ad
                        // loads.
                        loaded = false;
                        adSlotRewarded = null;

                        // Exactly one event ends the ad. "Reward" replaces "Closed" when the SDK
                        // verified a reward, and "Closed" is sent otherwise.
                        if(userRewarded)
                            sendAdEvent("Reward");
                        else
                            sendAdEvent("Closed");

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {
                        // A playback error is reported but leaves the flag and the slot as they
                        // are, so isLoaded stays true until the ad closes.
                        sendAdEvent("Error");
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {
                        // Only a verified reward counts; its amount and name are not checked.
                        userRewarded = b;
                    }
                });

            }
        });

    }


    @Override
    public void show(Activity activity,String adLocation) {
        this.setAdLocation(adLocation);

        // A show request made while no ad is ready is dropped with no event; the location is still
        // recorded.
        if(this.isLoaded()){
            mttRewardVideoAd.showRewardVideoAd(activity);
        }

    }


    @Override
    public void providerClicked() {

    }

    @Override
    public void providerClosed(boolean closed) {

    }

    @Override
    public void providerLoaded(boolean success,String message) {
        // Only a failed load is reported, as an "Error" event. The manager sends this when SDK
        // init throws.
        if(!success)
            sendAdEvent("Error",message);
    }

    @Override
    public void providerShowed(String message) {

    }

    @Override
    public int getName() {
        return MediationNames.MEDIATION_PANGLE;
    }

}
