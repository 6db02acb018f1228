/*
 * Interstitial adapter that uses the shared Chartboost manager's VIDEO slot and caches and shows
 * ads at the "Default" location. Each load registers this class's delegate, starts the SDK if
 * needed and requests an interstitial. SDK callbacks become string events through sendAdEvent, and
 * its error mapping matches the rewarded adapter's.
 */
package com.garmedex.mediationlayer.providers.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.InterstitialProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public final class ChartboostVideoMediation extends InterstitialProvider implements GeneralInterface {

    private boolean delegateDispatched = false;

    private final ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {
        @Override
        public void didCacheInterstitial(String s) {
            delegateDispatched = true;
            sendAdEvent("Loaded");
        }

        @Override
        public void didFailToLoadInterstitial(String s, CBError.CBImpressionError cbImpressionError) {
            delegateDispatched = true;
            // Both network errors map to "Connection Error", and unlisted errors map to "Error".
            switch (cbImpressionError) {
                case INTERNET_UNAVAILABLE:
                case NETWORK_FAILURE:
                    sendAdEvent("Connection Error");
                    break;
                case NO_AD_FOUND:
                    sendAdEvent("NoAd");
                    break;
                case INTERNAL:
                    sendAdEvent("Invalid Request");
                    break;
                default:
                    sendAdEvent("Error");
                    break;
            }
        }

        @Override
        public void didCloseInterstitial(String s) {
            sendAdEvent("Closed");
        }

        @Override
        public void didClickInterstitial(String s) {
            // Each click is reported as "Clicked" followed at once by "Closed", and the later
            // close callback sends its own "Closed".
            sendAdEvent("Clicked");
            sendAdEvent("Closed");
        }

        @Override
        public void didDisplayInterstitial(String s) {
            sendAdEvent("Showed", "");
        }
    };

    @Override
    public void setUp(Config config, boolean consent, MediationEventsHandler callback) {
        // Uses the same singleton as the rewarded adapter, so both share one SDK start and one
        // router.
        providerManager = ChartboostMediation.getInstance();
        super.setUp(config, consent, callback);
    }

    @Override
    public void load(final Activity activity) {
        super.load(activity);

        // Registering under VIDEO fills the slot shared with INTERSTITIAL and replaces any
        // delegate stored there.
        ChartboostMediation.getInstance().setDelegate(MediationType.VIDEO,chartboostDelegate);
        ChartboostMediation.getInstance().init(activity);
        Chartboost.cacheInterstitial("Default");
    }

    @Override
    public boolean hasDependencies() {
        return ChartboostMediation.getInstance().hasDependencies();
    }

    @Override
    public boolean isLoaded() {
        // Readiness is read from the SDK's cache for "Default".
        return Chartboost.hasInterstitial("Default");
    }

    @Override
    public void show(Activity activity,String location) {
        setAdLocation(location);
        // If nothing is cached, only the location is recorded and no event is sent.
        if (isLoaded()) {
            Chartboost.showInterstitial("Default");
        }
    }

    @Override
    public int getName() { return MediationNames.MEDIATION_CHARTBOOST; }
}
