/*
 * Wraps the Pangle SDK's full-screen video ad as an interstitial provider for the mediation layer.
 * setUp must run first to bind the shared PangleMediation manager and read the placement id. load
 * then registers this provider with the manager, initialises the SDK through it, picks an
 * orientation and requests an ad. The SDK callbacks update the loaded flag and the slot, and
 * report each outcome as a named event. show plays the ad only while isLoaded holds.
 */
package com.garmedex.mediationlayer.providers.pangle;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.NotifyingInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.InterstitialProvider;
import com.garmedex.mediationlayer.utils.DeviceInfo;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public class PangleInterstitialMediation extends InterstitialProvider implements GeneralInterface, NotifyingInterface {


    /**
     * Set only by the SDK callbacks: true when a full-screen ad arrives, and false on a load error
     * or when the shown ad closes.
     */
    private Boolean loaded = false;
    private String placement_id;
    private TTAdNative mTTAdNative;
    /**
     * The last ad the SDK delivered. show uses it only while isLoaded is true, so an ad left over
     * after a close is not played again.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    private int orientation;
    private AdSlot adSlot;


    @Override
    public void setUp( Config config, boolean userConsent,  MediationEventsHandler eventsHandler){
        providerManager = PangleMediation.getInstance();
        // String.valueOf gives the text "null" when the lookup returns null, so setUp does not
        // throw on a missing id.
        placement_id = String.valueOf(config.get(PangleMediation.PLACEMENT_ID));
        super.setUp(config,userConsent,eventsHandler);
    }

    @Override
    public boolean hasDependencies() {return PangleMediation.getInstance().hasDependencies();}

    /**
     * Both conditions are needed: load builds a new slot before its ad arrives, and onAdClose
     * clears both.
     */
    @Override
    public boolean isLoaded(){ return this.adSlot!=null && loaded; }

    @Override
    public void load(Activity activity) {
        super.load(activity);
        // Registering before init lets the manager report an SDK init failure to this provider
        // through providerLoaded.
        providerManager.addProvider(this);
        try {
            // Only the first init call across both Pangle providers initialises the SDK; later
            // calls do nothing.
            PangleMediation.getInstance().init(activity);

            // 1 = vertical, 2 = horizontal
            if (DeviceInfo.screenIsPortrait()) {
                orientation = 1;
            } else {
                orientation = 2;
            }

            setInterstitialAd(activity);
        }catch (Exception e){
            // Any exception from init or from building the request becomes an "Error" event
            // carrying its message and does not reach the caller.
            this.sendAdEvent("Error",e.getLocalizedMessage());
        }
    }

    private void setInterstitialAd(Activity activity){

        TTAdManager ttAdManager =  TTAdSdk.getAdManager();

        // The slot asks for images at the full screen size in pixels, which the manager reads from
        // the mediation activity's display.
        try {

            // A new slot is built on every load, replacing the one a close has nulled; isLoaded is
            // true again once its ad arrives.
            adSlot = new AdSlot.Builder()
                    .setCodeId(placement_id)
                    .setImageAcceptedSize( PangleMediation.getInstance().getWidth(),  PangleMediation.getInstance().getHeight())
                    .setOrientation(orientation)
                    .build();


            mTTAdNative =  ttAdManager.createAdNative(activity);
            loadInterstitialPangleAd();

        }catch (Exception e){
            this.sendAdEvent("Error",e.getLocalizedMessage());
        }

    }

    private void loadInterstitialPangleAd(){

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                // Maps the SDK error code to an event name. For example, 20001 sends "NoAd", 40003
                // sends "Invalid Request", and both -2 and 50001 send "Connection Error". Any code
                // not listed sends "Error". The SDK message is passed on unchanged.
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
                // A failed load leaves isLoaded false, even if an earlier ad is still held.
                loaded = false;
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The ad is stored and the flag set before "Loaded" is sent, so a handler that
                // calls show in response finds isLoaded true.
                mttFullVideoAd = ttFullScreenVideoAd;
                loaded = true;
                sendAdEvent("Loaded");

                // Listeners are attached to each ad. Only show and close are forwarded; clicks,
                // completion and skips are ignored.
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        sendAdEvent("Showed");
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Clearing the slot and the flag makes isLoaded false until the next ad
                        // loads, so the same ad is not shown twice.
                        adSlot = null;
                        loaded = false;
                        sendAdEvent("Closed");
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });

    }


    @Override
    public void show(Activity activity,String adLocation) {
        this.setAdLocation(adLocation);

        // A show request made while no ad is ready is dropped with no event, though the location
        // is still recorded.
        if(this.isLoaded()){
            mttFullVideoAd.showFullScreenVideoAd(activity);
        }

    }


    @Override
    public void providerClicked() {

    }


    @Override
    public void providerClosed(boolean b) {

    }

    @Override
    public void providerLoaded(boolean success, String errorMessage) {
        // The manager calls this with success false when SDK init throws, and that becomes an
        // "Error" event. A success report is ignored, because "Loaded" comes from the ad's own
        // load callback.
        if(!success)
            sendAdEvent("Error",errorMessage);
    }

    @Override
    public void providerShowed(String s) {

    }

    @Override
    public int getName() {
        return MediationNames.MEDIATION_PANGLE;
    }


}
