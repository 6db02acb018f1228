/*
 * Adapts a Tapjoy placement to the mediation layer's interstitial provider. load registers the
 * adapter with the shared TapJoyMediation manager. When the SDK is not yet connected, load only
 * starts the connection, and the manager's connect callback then calls load again, which this time
 * requests content for the configured placement. The placement listener drives two flags:
 * contentReady gates show, and loaded is what isLoaded reports; both are cleared on dismissal. SDK
 * callbacks are forwarded to the mediation layer as named ad events.
 */
package com.garmedex.mediationlayer.providers.tapjoy;

import android.app.Activity;

import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.NotifyingInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.InterstitialProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

public class TapJoyInterstitialMediation extends InterstitialProvider implements GeneralInterface, NotifyingInterface {

    private boolean loaded = false;
    private boolean contentReady = false;
    private TJPlacement placement;

    @Override
    public void setUp(Config config, boolean userConsent, MediationEventsHandler completionHandler) {
        // Assigned before super.setUp so providerManager is already set when load calls
        // addProvider on it.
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
        // Registering first lets the manager's connect-success loop reach this adapter and call
        // load again once the SDK is connected.
        providerManager.addProvider(this);

        if (!Tapjoy.isConnected()) {
            // No content is requested on this pass. The request happens in the re-entered load
            // after a successful connect; on a failed connect, an Error event arrives through
            // providerLoaded instead.
            TapJoyMediation.getInstance().init(context);
        } else {

            super.load(context);

            Tapjoy.setActivity(context);

            TJPlacementListener tjPlacementListener = new TJPlacementListener() {
                @Override
                public void onRequestSuccess(TJPlacement tjPlacement) {

                    // A successful request alone does not mean an ad is available. contentReady
                    // stays true only if the stored placement reports available content; otherwise
                    // show does nothing.
                    contentReady = true;

                    if(!placement.isContentAvailable()){
                        contentReady = false;
                    }
                }

                @Override
                public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
                    sendAdEvent("Error", "" + tjError);
                }

                @Override
                public void onContentReady(TJPlacement tjPlacement) {
                    // loaded is set here rather than on request success, so isLoaded turns true
                    // only when the SDK says content is ready to display.
                    loaded = true;
                    sendAdEvent("Loaded");
                }

                @Override
                public void onContentShow(TJPlacement tjPlacement) {
                    sendAdEvent("Showed");
                }

                @Override
                public void onContentDismiss(TJPlacement tjPlacement) {
                    // Clearing the flags after dismissal makes isLoaded false and show a no-op until
                    // the next load.
                    loaded = false;
                    contentReady = false;
                    sendAdEvent("Closed");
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

            // The placement name is the config entry under PLACEMENT_NAME, converted with
            // String.valueOf. The new placement replaces any earlier one and is the one show uses.
            placement = Tapjoy.getPlacement(String.valueOf(getConfig().get(TapJoyMediation.PLACEMENT_NAME)), tjPlacementListener);
            placement.requestContent();
        }
    }

    @Override
    public void show(Activity context, String adLocation) {
        this.setAdLocation(adLocation);

        // A show call before request success, after a failed availability check or after dismissal
        // is silently skipped, though the ad location is still recorded.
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
        // Only connection failures reach this from the manager. Success needs no event here,
        // because the re-entered load later reports Loaded itself.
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
}
