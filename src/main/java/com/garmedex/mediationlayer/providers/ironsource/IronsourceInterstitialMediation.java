/*
 * Adapts one ironSource demand-only interstitial, identified by its "instance_id" config value, to
 * the mediation layer's provider lifecycle. setUp reads that id, registers this provider with the
 * shared IronsourceMediation singleton, applies consent and starts the SDK. load either reports
 * "Expired" or queues a delayed SDK load. The singleton's listener routes SDK callbacks back by
 * instance id to the provider* methods here, which turn them into sendAdEvent strings.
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
import com.garmedex.mediationlayer.providers.InterstitialProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public class IronsourceInterstitialMediation extends InterstitialProvider implements GeneralInterface, NotifyingInterface {
    private Activity activity = null;
    private String instance_id;

    private boolean skipFirstCallback = false;

    @Override
    public boolean hasDependencies() {
        return IronsourceMediation.getInstance().hasDependencies();
    }

    @Override
    public void setUp(Config config, boolean consent, MediationEventsHandler mediationEventsHandler) {
        // String.valueOf means a missing key gives the text "null" rather than a null field.
        instance_id = String.valueOf(config.get("instance_id"));

        this.providerManager = IronsourceMediation.getInstance();

        IronsourceMediation.getInstance().setup(this);
        IronSource.setConsent(consent);
        // The flag is the inverse of consent: consent true sends "false", and no consent sends
        // "true".
        IronSource.setMetaData("do_not_sell", consent ? "false" : "true");
        // The singleton's dispatched flag means only the first provider's call actually
        // initialises the SDK, while each call still records the activity.
        IronsourceMediation.getInstance().init(GarmeDexMediationObject.INSTANCE.getMediationActivity());
        super.setUp(config, consent, mediationEventsHandler);
    }

    @Override
    public boolean isLoaded() {
        return IronSource.isISDemandOnlyInterstitialReady(instance_id);
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);
        this.activity = activity;
        // Set by the shared listener when a load fails with the exhausted-instance message. It is
        // shared by every ironSource interstitial, and nothing here clears it, so every later load
        // reports "Expired".
        if(IronsourceMediation.getInstance().interstitialExhausted){
            sendAdEvent("Expired");
        }else {
            addProviderToMediation();
            // Handler() binds to the calling thread's looper, so load must run on a looper thread.
            // The SDK load starts 800 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    IronSource.loadISDemandOnlyInterstitial(instance_id);
                }
            }, 800);
        }
    }

    @Override
    public void pause() {
        IronsourceMediation.getInstance().Pause(activity);
    }

    @Override
    public void resume() {
        IronsourceMediation.getInstance().Resume(activity);
    }

    @Override
    public void show(Activity activity, String from) {
        setAdLocation(from);
        // If the ad is not ready, nothing is shown and no event is sent.
        if (isLoaded()) {
            IronSource.showISDemandOnlyInterstitial(instance_id);
        }
    }

    @Override
    public void addProviderToMediation() {
        providerManager.addProvider(this);
    }

    @Override
    public int getName() {
        return MediationNames.MEDIATION_IRONSOURCE;
    }

    @Override
    public void providerLoaded(boolean status, String error) {
        // The listener passes "" as the error on success, so only the failure branch carries a
        // message.
        if(status) {
            sendAdEvent("Loaded");
        }else{
            sendAdEvent("Error", error);
        }
    }

    @Override
    public void providerShowed(String error) {
        // Success is signalled by an empty string: the opened callback passes "", and a show
        // failure passes the SDK message. A null error would throw here.
        if(!error.equals("")){
            sendAdEvent("Error", error);
        }else {
            sendAdEvent("Showed");
        }
    }

    @Override
    public void providerClicked() {
        sendAdEvent("Clicked");
    }

    @Override
    public void providerClosed(boolean b) {
        // The flag is ignored; interstitials always report a plain "Closed".
        sendAdEvent("Closed");
    }


}
