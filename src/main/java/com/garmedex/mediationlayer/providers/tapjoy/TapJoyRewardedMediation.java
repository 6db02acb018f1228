/*
 * Adapts a Tapjoy placement to the mediation layer's rewarded provider, using the same register,
 * connect and reload flow through TapJoyMediation as the interstitial adapter. The adapter also
 * listens to the placement's video callbacks. A completed video marks the user as rewarded, and on
 * dismissal that flag decides whether a Reward or a Closed event is sent. userRewarded is reset at
 * the start of each load, so a reward never carries over from an earlier ad.
 */
package com.garmedex.mediationlayer.providers.tapjoy;

import android.app.Activity;

import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.NotifyingInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.RewardedProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

public class TapJoyRewardedMediation extends RewardedProvider implements GeneralInterface, NotifyingInterface, TJPlacementVideoListener {

    private boolean loaded = false;
    private boolean contentReady = false;
    private TJPlacement placement;

    @Override
    public void setUp(Config config, boolean userConsent, MediationEventsHandler completionHandler) {
        // Set before super.setUp so that load can register this adapter with the shared manager.
        providerManager = TapJoyMediation.getInstance();

        super.setUp(config, userConsent, completionHandler);
    }

    @Override
    public boolean hasDependencies(){
        return TapJoyMediation.getInstance().hasDependencies();
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void load(final Activity context) {
        // Unlike the interstitial adapter, super.load runs before the connection check. Like it,
        // the adapter joins the manager's providers, so a connect that is still pending loads it.
        providerManager.addProvider(this);
        super.load(context);

        // Clearing the flag here means only a video completed after this load can turn the next
        // dismissal into a Reward event.
        userRewarded = false;

        if (!Tapjoy.isConnected()) {
            // The connect-success callback calls load again, which repeats super.load and the
            // reset before it requests content.
            TapJoyMediation.getInstance().init(context);
        } else {
            Tapjoy.setActivity(context);

            TJPlacementListener tjPlacementListener = new TJPlacementListener() {
                @Override
                public void onRequestSuccess(TJPlacement tjPlacement) {
                    // Unlike the interstitial adapter, no availability check is made, so show is
                    // allowed as soon as the request succeeds.
                    contentReady = true;
                }

                @Override
                public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
                    sendAdEvent("Error", "" + tjError);
                }

                @Override
                public void onContentReady(TJPlacement tjPlacement) {
                    // isLoaded reports this flag, which is set only when the SDK signals that
                    // content is ready.
                    loaded = true;
                    sendAdEvent("Loaded");
                }

                @Override
                public void onContentShow(TJPlacement tjPlacement) {
                    sendAdEvent("Showed");
                }

                @Override
                public void onContentDismiss(TJPlacement tjPlacement) {
                    // Both flags are cleared so that isLoaded is false and show does nothing until
                    // the next load.
                    loaded = false;
                    contentReady = false;

                    // Example: the video plays to the end, onVideoComplete sets userRewarded, and
                    // dismissal sends Reward. If the video is closed early, the flag stays false
                    // and Closed is sent. Each dismissal sends exactly one of the two events.
                    if(userRewarded) {
                        sendAdEvent("Reward");
                    } else {
                        sendAdEvent("Closed");
                    }
                }

                @Override
                public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {

                }

                @Override
                public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {

                }

                @Override
                public void onClick(TJPlacement tjPlacement) {
                    sendAdEvent("Clicked");
                }
            };

            // The placement name comes from the config under PLACEMENT_NAME. This placement
            // replaces any earlier one and is the one show uses.
            placement = Tapjoy.getPlacement(String.valueOf(getConfig().get(TapJoyMediation.PLACEMENT_NAME)), tjPlacementListener);
            placement.requestContent();

            // Set a video listener here.
            placement.setVideoListener(this);
        }
    }

    @Override
    public void show(Activity context, String adLocation) {
        this.setAdLocation(adLocation);

        // A call before a successful request or after dismissal does nothing beyond recording the
        // ad location.
        if(contentReady) {
            placement.showContent();
        }
    }

    @Override
    public int getName() {
        return MediationNames.MEDIATION_TAPJOY;
    }

    @Override
    public void providerLoaded(boolean success, String errorMessage) {
        // Reached from the manager's connect failure, which is reported as an Error event.
        if(!success)
            this.sendAdEvent("Error", errorMessage);
    }

    @Override
    public void providerClosed(boolean rewarded) {

    }

    @Override
    public void providerClicked() {

    }

    @Override
    public void providerShowed(String message) {

    }

    @Override
    public void onVideoStart(TJPlacement tjPlacement) {

    }

    @Override
    public void onVideoError(TJPlacement tjPlacement, String s) {

    }

    @Override
    public void onVideoComplete(TJPlacement tjPlacement) {
        // This is the only place userRewarded becomes true; onRewardRequest does nothing.
        userRewarded = true;
    }
}
