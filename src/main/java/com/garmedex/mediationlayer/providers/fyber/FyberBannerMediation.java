/*
 * Adapts the Inneractive SDK to the mediation layer's banner provider contract. setUp reads the
 * spot id from config and creates the spot. load starts the shared SDK once, attaches an ad-view
 * unit controller with a video content controller, requests an ad and builds the container layout.
 * The request listener then either binds the ad into that container or reports no fill or an
 * error. The host reads the container through getViewAd, and events go out through sendAdEvent or
 * manageEvent.
 */
package com.garmedex.mediationlayer.providers.fyber;

import android.app.Activity;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveAdViewVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.BannerInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.BannerProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

import java.util.ArrayList;
import java.util.List;

public class FyberBannerMediation extends BannerProvider implements
        BannerInterface {



    private String spot_id;
    private LinearLayout adView;
    /**
     * True from each load until the first impression of that load; every later impression sees it
     * false.
     */
    private boolean firstImpression;
    private InneractiveAdSpot mSpot;

    //Spot listener
    private InneractiveAdSpot.RequestListener spotListener = new InneractiveAdSpot.RequestListener() {
        @Override
        public void onInneractiveSuccessfulAdRequest(final InneractiveAdSpot inneractiveAdSpot) {
            sendAdEvent("Loaded");
            // The cast holds because load adds only InneractiveAdViewUnitController instances to
            // this spot.
            InneractiveAdViewUnitController adViewController = (InneractiveAdViewUnitController) mSpot.getSelectedUnitController();
            adViewController.setEventsListener(new InneractiveAdViewEventsListener() {

                @Override
                public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                    // On the first impression after a load the flag is still true, so nothing is
                    // reported and the flag drops to false; each later impression reports Loaded
                    // then Showed through manageEvent rather than sendAdEvent.
                    if (!firstImpression) {
                        manageEvent("Loaded","");
                        manageEvent("Showed","");
                    }
                    firstImpression = false;
                }



                @Override
                public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                    sendAdEvent("Clicked");
                }

                @Override
                public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {

                }

                @Override
                public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {

                }

                @Override
                public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                }


                @Override
                public void onAdExpanded(InneractiveAdSpot inneractiveAdSpot) {

                }

                @Override
                public void onAdResized(InneractiveAdSpot inneractiveAdSpot) {

                }

                @Override
                public void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot) {

                }
            });
            //bind the ad to the banner container
            adViewController.bindView(adView);
        }

        @Override
        public void onInneractiveFailedAdRequest(final InneractiveAdSpot inneractiveAdSpot, final InneractiveErrorCode inneractiveErrorCode) {
            // Clearing the container makes getViewAd return null after a failed request.
            adView = null;
            // NO_FILL, SERVER_INVALID_RESPONSE and LOAD_TIMEOUT count as no ad and carry the code
            // name, so LOAD_TIMEOUT sends NoAd with "LOAD_TIMEOUT"; every other code is sent as a
            // bare Error.
            switch(inneractiveErrorCode) {
                case NO_FILL:
                case SERVER_INVALID_RESPONSE:
                case LOAD_TIMEOUT:
                    sendAdEvent("NoAd", inneractiveErrorCode.name());
                    break;
                default:
                    sendAdEvent("Error");
                    break;
            }
        }
    };
    /**
     * Progress, completion and player errors are received but produce no events for banners.
     */
    private VideoContentListener spotVideoListener = new VideoContentListener() {
        //Video events...
        @Override
        public void onProgress(int i, int i1) {}

        @Override
        public void onCompleted() {}

        @Override
        public void onPlayerError() {}
    };



    @Override
    public void setUp(Config config, boolean userConsent,MediationEventsHandler callback) {
        // Turns the value stored under the shared SPOT_ID key into the text used for every ad
        // request.
        spot_id = String.valueOf(config.get(FyberMediation.SPOT_ID));
        providerManager = FyberMediation.getInstance();
        // One spot per setUp, reused by every later load; isLoaded and load both dereference
        // mSpot, so setUp must run first.
        mSpot = InneractiveAdSpotManager.get().createSpot();
        // Delegates last, so spot_id, providerManager and mSpot are already set while the base
        // setup runs.
        super.setUp(config, userConsent, callback);
    }

    @Override
    public boolean isLoaded() {
        // No local loaded flag is kept; readiness comes straight from the spot.
        return mSpot.isReady();
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);
        // Reset on every load so the impression listener skips the first impression of this load.
        firstImpression = true;
        // FyberMediation keeps a dispatched flag, so the SDK is initialized with the app id only
        // on the first call across all Fyber adapters; later loads skip it.
        FyberMediation.getInstance().init(activity);

        //Create the unit controller and add it to the spot
        InneractiveAdViewUnitController adViewUnitController = new InneractiveAdViewUnitController();
        // Each load adds a fresh unit controller to the same spot created in setUp.
        mSpot.addUnitController(adViewUnitController);
        InneractiveAdRequest request = new InneractiveAdRequest(spot_id);
        //optionally, add a listener to get notified when the ad is available
        mSpot.setRequestListener(spotListener);

        InneractiveAdViewVideoContentController controller = new InneractiveAdViewVideoContentController();
        adViewUnitController.addContentController(controller);
        //create and set a video events listener
        controller.setEventsListener(spotVideoListener);


        mSpot.requestAd(request); //request an ad


        // The container is built after the request is issued; the success callback binds into
        // whatever adView holds when it runs.
        adView = new LinearLayout(activity);
        LinearLayout.LayoutParams bannerParams = getBannerType(activity);
        adView.setLayoutParams(bannerParams);
    }

    /**
     * Every banner size gets the same parameters: full parent width and a height that wraps the
     * bound ad.
     */
    private LinearLayout.LayoutParams getBannerType(Activity activity) {

        //every banner size uses the same layout
        GarmeDexMediationObject.BANNER_SIZE.ordinal();

        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return bannerParams;
    }

    @Override
    protected ViewGroup getViewAd() {
        return adView;
    }

    /**
     * No adapter-specific analytics; each call returns a new empty list.
     */
    @Override
    protected List<Pair<String, String>> getCustomAnalyticsParams() {
        return new ArrayList<>();
    }



    @Override
    public int getName() {
        return MediationNames.MEDIATION_FYBER;
    }

    /**
     * Delegates to the shared manager, whose hasDependencies always returns true.
     */
    @Override
    public boolean hasDependencies() {
        return FyberMediation.getInstance().hasDependencies();
    }
}
