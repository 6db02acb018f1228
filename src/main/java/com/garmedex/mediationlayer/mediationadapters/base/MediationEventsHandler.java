/*
 * Turns event strings reported by an ad provider into delegate callbacks, analytics events and
 * refetch requests. Loads and clicks are only reported. Failures remove the provider from
 * mediation, report, and ask the adapter for the provider's ad type to handle the failed fetch.
 * Closes and rewards remove the provider, notify delegates and ask the same adapter to fetch
 * again. Shows give the provider a new impression UUID, may report capping on a background thread,
 * and bump the impression counters.
 */
package com.garmedex.mediationlayer.mediationadapters.base;

import android.app.Activity;
import android.util.Pair;

import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.adlocations.AdLocationManager;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.analytics.AnalyticsEvent;
import com.garmedex.mediationlayer.delegates.base.DelegateManager;
import com.garmedex.mediationlayer.mediationadapters.BannerMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.InterstitialMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.RewardedMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.interfaces.MediationEventsHandlerInterface;
import com.garmedex.mediationlayer.network.Request;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.garmedex.mediationlayer.providers.base.Provider;
import com.garmedex.mediationlayer.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MediationEventsHandler<MEDIATION extends Provider> implements MediationEventsHandlerInterface {

    /**
     * These three are set only by the constructor and read only by getMediationAdapter, which
     * picks one by the provider's MediationType.
     */
    private BannerMediationAdapter bannerMediationAdapter;
    private InterstitialMediationAdapter interstitialMediationAdapter;
    private RewardedMediationAdapter rewardedMediationAdapter;

    public MediationEventsHandler(BannerMediationAdapter bannerMediationAdapter, InterstitialMediationAdapter interstitialMediationAdapter, RewardedMediationAdapter rewardedMediationAdapter) {
        this.bannerMediationAdapter = bannerMediationAdapter;
        this.interstitialMediationAdapter = interstitialMediationAdapter;
        this.rewardedMediationAdapter = rewardedMediationAdapter;
    }

    /**
     * Event names must match the case labels exactly; any other string is logged and otherwise
     * ignored. Both eventProvider and impression must be non-null, since both are dereferenced
     * downstream.
     */
    public void manageEvent(String event, MEDIATION eventProvider, String impression) {
        Logger.INSTANCE.debug(eventProvider.getType() + " " + event + " in " + eventProvider.getAdLocation() + " from " + MediationNames.convertMediationIntToStringName(eventProvider.getName()));

        switch (event) {
            case "Loaded":
                providerLoaded(eventProvider);
                break;

            // These four go through providerFail and are reported as REQUEST_FAILED. The next
            // group goes through connectionFail and is reported as ERROR. Both paths end in
            // mediationError.
            case "NoAd":
            case "Timeout":
            case "Error":
            case "Expired":
                providerFail(eventProvider, event, impression);
                break;

            case "NoSdk":
            case "Connection Error":
            case "Invalid Request":
                connectionFail(eventProvider, event, impression);
                break;

            case "Showed":
            case "Started":
                // The UUID is set before the capping thread starts and before providerPresented
                // runs, so each show event gets a new id. What is sent as "imp" is the impression
                // argument, not this UUID.
                eventProvider.setImpressionUuid(UUID.randomUUID().toString());
                if (AdLocationManager.INSTANCE.placementHasCapping(eventProvider.getType(),eventProvider.getAdLocation())) {
                    // report the impression for capping in the background
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The thread is not joined, so providerPresented runs at once. The
                            // capping status for the placement is updated with the request's
                            // result only whenever that request returns.
                            final boolean sendCapping = Request.sendCapping(Analytics.INSTANCE.getAppId(), eventProvider.getType(), eventProvider.getAdLocation());
                            AdLocationManager.INSTANCE.setPlacementCappingStatus(eventProvider.getType(),eventProvider.getAdLocation(),sendCapping);
                        }
                    }).start();
                }
                providerPresented(eventProvider, impression);
                break;

            case "LeftApplication":
            case "Clicked":
                // Leaving the application is treated the same as a click and is reported as CLICK.
                providerClicked(eventProvider);

                break;

            case "Closed":
            case "Finished":
            case "Aborted":
                // Any of these three ends the ad, removes the provider and starts a new fetch for
                // the same type.
                providerClosed(eventProvider);
                break;

            case "Reward":
                providerReward(eventProvider);
                break;
        }
    }

    @Override
    public void providerLoaded(Provider adapter) {
        // Delegates are told first, and analytics is sent afterwards.
        DelegateManager.INSTANCE.notifyOnLoad(adapter.getType(), adapter.getHumanReadableName(), adapter.isPremium(), adapter.getAdLocation());
        Analytics.INSTANCE.send(adapter, AnalyticsEvent.REQUEST_SUCCESSFUL, adapter.getAdLocation());
    }

    @Override
    public void providerFail(Provider eventProvider, String event, String message) {
        // An empty message falls back to the event name, so manageEvent("Timeout", p, "") reports
        // the message "Timeout".
        message = message.isEmpty() ? event : message;
        ArrayList<Pair<String,String>> attrs = new ArrayList<>();
        attrs.add(new Pair<>("message", message));
        Analytics.INSTANCE.send(eventProvider, AnalyticsEvent.REQUEST_FAILED, eventProvider.getAdLocation(), attrs);
        mediationError(eventProvider, event, message);
    }

    @Override
    public void connectionFail(Provider eventProvider, String event, String message) {
        // Same steps as providerFail, but it sends AnalyticsEvent.ERROR, so connection-type
        // failures can be told apart from no-fill failures.
        message = message.isEmpty() ? event : message;
        ArrayList<Pair<String,String>> attrs = new ArrayList<>();
        attrs.add(new Pair<>("message", message));
        Analytics.INSTANCE.send(eventProvider, AnalyticsEvent.ERROR, eventProvider.getAdLocation(), attrs);
        mediationError(eventProvider, event, message);
    }

    /**
     * The provider is removed before delegates hear of the error. The adapter for its type is then
     * given the current mediation activity to handle the failed fetch.
     */
    private void mediationError(Provider eventProvider, String event, String message) {
        eventProvider.removeProviderFromMediation();
        DelegateManager.INSTANCE.notifyOnError(eventProvider.getHumanReadableName(), message, eventProvider.getType(), eventProvider.getAdLocation());
        getMediationAdapter(eventProvider.getType()).fetchProviderFail(GarmeDexMediationObject.INSTANCE.getMediationActivity(), eventProvider);
    }

    @Override
    public void providerPresented(Provider eventProvider, String impression) {
        DelegateManager.INSTANCE.notifyOnShow(eventProvider.getType(), eventProvider.getHumanReadableName(), eventProvider.isPremium(), eventProvider.getAdLocation());

        // countImp is a counter shared on the Analytics singleton, while currentAttempt belongs to
        // this provider. Each Showed or Started event adds one to both.
        Analytics.INSTANCE.countImp += 1;
        eventProvider.currentAttempt += 1;
        ArrayList<Pair<String,String>> attrs = new ArrayList<>();
        attrs.add(new Pair<>("imp", impression));
        Analytics.INSTANCE.send(eventProvider, AnalyticsEvent.SHOW, eventProvider.getAdLocation(),attrs);

    }

    @Override
    public void providerClicked(Provider eventProvider) {
        DelegateManager.INSTANCE.notifyOnClick(eventProvider.getType(), eventProvider.getHumanReadableName(), eventProvider.isPremium(), eventProvider.getAdLocation());
        Analytics.INSTANCE.send(eventProvider, AnalyticsEvent.CLICK, eventProvider.getAdLocation());
    }

    @Override
    public void providerClosed(Provider eventProvider) {
        // The normal end of an ad uses fetchProvider, while the error path in mediationError uses
        // fetchProviderFail.
        eventProvider.removeProviderFromMediation();
        DelegateManager.INSTANCE.notifyOnClose(eventProvider.getType(), eventProvider.getHumanReadableName(), eventProvider.isPremium(), eventProvider.getAdLocation());
        getMediationAdapter(eventProvider.getType()).fetchProvider(GarmeDexMediationObject.INSTANCE.getMediationActivity(), eventProvider);
    }

    @Override
    public void providerReward(Provider eventProvider) {
        eventProvider.removeProviderFromMediation();
        // onClose is sent before onReward, so delegates see the close first for a rewarded ad.
        DelegateManager.INSTANCE.notifyOnClose(eventProvider.getType(), eventProvider.getHumanReadableName(), eventProvider.isPremium(), eventProvider.getAdLocation());
        DelegateManager.INSTANCE.notifyOnReward(eventProvider.getType(), eventProvider.getHumanReadableName(), eventProvider.isPremium(), eventProvider.getAdLocation());
        getMediationAdapter(eventProvider.getType()).fetchProvider(GarmeDexMediationObject.INSTANCE.getMediationActivity(), eventProvider);
    }

    /**
     * A null type throws on the switch. A type outside the three cases gets a new anonymous
     * adapter instead of null: its show does nothing and its internalGetMediation returns null.
     */
    private MediationAdapter getMediationAdapter(MediationType type) {
        switch (type) {
            case BANNER:
                return bannerMediationAdapter;

            case INTERSTITIAL:
                return interstitialMediationAdapter;
            case REWARDED_VIDEO:
                return rewardedMediationAdapter;
        }
        return new MediationAdapter() {
            @Override
            public void show(Activity currentActivity, String adLocation) {

            }

            @Override
            protected List internalGetMediation(String[] mediations, List configs) {
                return null;
            }
        };
    }

}
