/*
 * Adapts the Inneractive SDK to the mediation layer's rewarded provider contract. setUp creates
 * one spot for the configured spot id, and load initializes the shared SDK once and requests an
 * ad. show attaches a fullscreen video content controller before displaying the ad. Reward
 * tracking runs through the inherited userRewarded flag: the video listener sets it on completion,
 * and the dismissal callback reads and clears it. A finished video therefore ends with Reward and
 * an unfinished one with Closed.
 */
package com.garmedex.mediationlayer.providers.fyber;

import android.app.Activity;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.RewardedProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public class FyberRewardedMediation extends RewardedProvider implements
        GeneralInterface {



    /**
     * Created in setUp; isLoaded, load and show all dereference it, so setUp must run first.
     */
    private InneractiveAdSpot mSpot;
    private String spot_id;




    //Spot listener
    InneractiveAdSpot.RequestListener spotListener = new InneractiveAdSpot.RequestListener() {
        @Override
        public void onInneractiveSuccessfulAdRequest(final InneractiveAdSpot inneractiveAdSpot) {
            sendAdEvent("Loaded");
            // The cast holds because both load and show deal only in fullscreen unit controllers.
            InneractiveFullscreenUnitController adViewController = (InneractiveFullscreenUnitController) mSpot.getSelectedUnitController();
            // Display events are hooked only after a successful request.
            adViewController.setEventsListener(new InneractiveFullscreenAdEventsListener() {


                @Override
                public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                    sendAdEvent("Showed");
                }

                @Override
                public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                    sendAdEvent("Clicked");
                }

                @Override
                public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
                    // Display failures go out as Error.
                    sendAdEvent("Error");
                }

                @Override
                public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                }

                @Override
                public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
                    // spotVideoListener sets userRewarded when the video completes. A completed
                    // view sends Reward and clears the flag; otherwise Closed is sent, so each
                    // dismissal sends exactly one of the two, never both.
                    if(userRewarded){
                        sendAdEvent("Reward");
                        userRewarded = false;
                    }else{
                        sendAdEvent("Closed");
                    }
                }

                @Override
                public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {

                }

            });
        }

        @Override
        public void onInneractiveFailedAdRequest(final InneractiveAdSpot inneractiveAdSpot, final InneractiveErrorCode inneractiveErrorCode) {
            // NO_FILL, SERVER_INVALID_RESPONSE and LOAD_TIMEOUT send NoAd with the code name, for
            // example NoAd with "LOAD_TIMEOUT"; any other code sends a bare Error.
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
     * Shared by the content controller added in load and the one added on each show, so completion
     * reported through either sets the reward flag.
     */
    VideoContentListener spotVideoListener = new VideoContentListener() {
        //Video events...
        @Override
        public void onProgress(int i, int i1) {}

        @Override
        public void onCompleted() {
            userRewarded = true;
        }

        @Override
        public void onPlayerError() {}
    };






    @Override
    public void setUp(Config config, boolean userConsent,MediationEventsHandler callback) {
        // Turns the value stored under the shared SPOT_ID key into the text used for each ad
        // request.
        spot_id = String.valueOf(config.get(FyberMediation.SPOT_ID));
        providerManager = FyberMediation.getInstance();
        // One spot per setUp, reused by every later load and show.
        mSpot = InneractiveAdSpotManager.get().createSpot();
        // Called last so this adapter's fields are already set while the base setup runs.
        super.setUp(config, userConsent, callback);
    }

    @Override
    public boolean isLoaded() {
        return mSpot.isReady();
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);

        // The manager's dispatched flag means the SDK is initialized with the app id only on the
        // first call across all Fyber adapters.
        FyberMediation.getInstance().init(activity);

        //Create the unit controller and add it to the spot
        InneractiveFullscreenUnitController adViewUnitController = new InneractiveFullscreenUnitController();
        mSpot.addUnitController(adViewUnitController);
        InneractiveAdRequest request = new InneractiveAdRequest(spot_id);
        //optionally, add a listener to get notified when the ad is available
        mSpot.setRequestListener(spotListener);
        InneractiveAdViewVideoContentController controller = new InneractiveAdViewVideoContentController();
        adViewUnitController.addContentController(controller);
        //create and set a video events listener
        controller.setEventsListener(spotVideoListener);
        mSpot.requestAd(request); //request an ad
    }

    @Override
    public int getName() {
        return MediationNames.MEDIATION_FYBER;
    }

    @Override
    public void show(Activity activity, String placement) {
        // When the spot is not ready, nothing is shown and no event is sent.
        if(mSpot.isReady()) {
            InneractiveFullscreenUnitController controller = (InneractiveFullscreenUnitController) mSpot.getSelectedUnitController();
            // Each show adds a new fullscreen video content controller wired to spotVideoListener
            // before displaying, so completion during this showing can set the reward flag.
            InneractiveFullscreenVideoContentController videocontroller = new InneractiveFullscreenVideoContentController();
            videocontroller.setEventsListener(spotVideoListener);
            //add the video controller to the unit controller
            controller.addContentController(videocontroller);
            controller.show(activity);
        }
    }
    /**
     * Delegates to the shared manager, whose hasDependencies returns true.
     */
    @Override
    public boolean hasDependencies() {
        return FyberMediation.getInstance().hasDependencies();
    }
}
