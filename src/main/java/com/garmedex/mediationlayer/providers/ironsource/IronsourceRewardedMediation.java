/*
 * Adapts an IronSource demand-only rewarded video instance, chosen by the instance_id from config,
 * to the RewardedProvider contract. setUp registers this adapter with the shared
 * IronsourceMediation singleton, passes consent and the do_not_sell flag to the SDK, starts it on
 * the global mediation activity, and only then runs the base setup. load registers the adapter as
 * a provider and requests the video after a short delay. The provider* methods turn load, show,
 * click and close notifications into ad events.
 */
package com.garmedex.mediationlayer.providers.ironsource;

import android.app.Activity;
import android.os.Handler;

import com.ironsource.mediationsdk.IronSource;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.NotifyingInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.RewardedProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public class IronsourceRewardedMediation extends RewardedProvider implements GeneralInterface, NotifyingInterface {

    private String instance_id;
    private Activity activity = null;

    @Override
    public int getName() {
        return MediationNames.MEDIATION_IRONSOURCE;
    }

    public  IronsourceRewardedMediation() {
        super();
    }

    @Override
    public boolean hasDependencies() {
        return IronsourceMediation.getInstance().hasDependencies();
    }

    @Override
    public void setUp(Config config, boolean userConsent, MediationEventsHandler sendEvents) {

        // String.valueOf turns a missing key into the text "null" rather than a null reference.
        this.instance_id = String.valueOf(config.get("instance_id"));

        this.providerManager =  IronsourceMediation.getInstance();

        IronsourceMediation.getInstance().setup(this);
        IronSource.setConsent(userConsent);

        // do_not_sell is the inverse of consent: consent true sends "false", consent false sends
        // "true".
        String doNotSellStatus = userConsent ? "false" : "true";
        IronSource.setMetaData("do_not_sell", doNotSellStatus);

        // The SDK starts on the global mediation activity, not on the activity later passed to
        // load.
        IronsourceMediation.getInstance().init(GarmeDexMediationObject.INSTANCE.getMediationActivity());

        super.setUp(config, userConsent, sendEvents);
    }


    @Override
    public boolean isLoaded() {
        // Availability is asked of the SDK for this instance each time, so no local loaded flag is
        // kept.
        return IronSource.isISDemandOnlyRewardedVideoAvailable(instance_id);
    }

    @Override
    public void load(final Activity activity){
        super.load(activity);
        // Kept for pause and resume, which forward it to the singleton; it stays null until the
        // first load.
        this.activity = activity;
        addProviderToMediation();
        // The request runs 800 ms later on a Handler tied to the calling thread's Looper, so load
        // must be called from a thread that has one.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                IronSource.loadISDemandOnlyRewardedVideo(instance_id);
            }
        }, 800);
    }

    @Override
    public void pause() {
        IronsourceMediation.getInstance().Pause(this.activity);
    }

    @Override
    public void resume() {
        IronsourceMediation.getInstance().Resume(this.activity);
    }

    @Override
    public void show(Activity activity, String position) {
        // If the video is not available, nothing is shown and no event is sent.
        if(isLoaded()){
            IronSource.showISDemandOnlyRewardedVideo(instance_id);
        }
    }

    @Override
    public void providerLoaded(boolean success, String error) {
        if(success) {
            sendAdEvent("Loaded");
        } else {
            sendAdEvent("Error", error);
        }
    }

    @Override
    public void providerShowed(String error) {
        // An empty error string means the show succeeded.
        if(!error.equals("")) {
            sendAdEvent("Error", error);
        } else {
            sendAdEvent("Showed");
        }
    }

    @Override
    public void providerClicked() {
        sendAdEvent("Clicked");
    }

    @Override
    public void providerClosed(boolean rewarded) {
        // A rewarded close reports "Reward" instead of "Closed", so each close sends only one of
        // the two.
        if(rewarded) {
            sendAdEvent("Reward");
        } else {
            sendAdEvent("Closed");
        }
    }

    @Override
    public void addProviderToMediation() {
        this.providerManager.addProvider(this);
    }
}
