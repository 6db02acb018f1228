/*
 * Keeps an ordered list of providers of one ad type and walks it as a waterfall. setUp fills the
 * list, and init does nothing until it has. init starts fetch at index 0 and loadAdapter loads a
 * provider on the UI thread. fetchProviderFail moves to the next index, while fetchProvider
 * restarts at 0 or reloads the same index. Past the end, the walk repeats up to DEFAULT_SHOW_LAPS
 * laps and then sends REQUEST_AN_FAIL. Showing uses either the custom campaign providers or the
 * first Ready provider, after the placement is checked.
 */
package com.garmedex.mediationlayer.mediationadapters.base;

import android.app.Activity;

import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.adlocations.AdLocationManager;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.analytics.AnalyticsEvent;
import com.garmedex.mediationlayer.cc.adapters.NoGarmeDexMediation;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.BannerProvider;
import com.garmedex.mediationlayer.providers.base.LMLProviderStatus;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.garmedex.mediationlayer.providers.base.Provider;
import com.garmedex.mediationlayer.providers.extras.InterstitialProviderNoOp;
import com.garmedex.mediationlayer.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class MediationAdapter<MEDIATION extends Provider> implements GeneralInterface {
    /**
     * When true, fetch returns at once, so no adapter loads any provider.
     */
    public static boolean testing = false;
    /**
     * This field is static, so the laps value from the latest setUp call applies to every adapter.
     */
    public static int DEFAULT_SHOW_LAPS = 2;

    public boolean initialized = false;
    protected final List<MEDIATION> mediations = new ArrayList<>();
    private final Random random = new Random(System.nanoTime());
    /**
     * When true, fetchProvider restarts the walk at index 0; when false it fetches the same
     * provider's index again.
     */
    private Boolean waterFalls = false;
    /**
     * Counts passes beyond the end of the list; it is reset to 0 once the last lap ends.
     */
    private int currentLoop = 0;
    private MediationEventsHandler mediationEventsHandler;

    /**
     * The events handler is stored before internalGetMediation runs because the reflection helper
     * passes it to the providers it builds. The list is appended to, so calling this twice keeps
     * the first set and adds a second.
     */
    public void setUp(String[] values, List<Config> configs, boolean eventsRandom, int
            laps, boolean waterFalls, MediationEventsHandler mediationEventsHandler) {
        initialized = true;
        this.waterFalls = waterFalls;
        DEFAULT_SHOW_LAPS = laps;
        this.mediationEventsHandler = mediationEventsHandler;

        mediations.addAll(internalGetMediation(values, configs));

        setEventRandom(eventsRandom);
    }

    /**
     * The first provider's type picks which Analytics flag is set; VIDEO and other types set none,
     * and an empty list sets nothing.
     */
    private void setEventRandom(boolean eventRandom) {
        if (mediations != null && mediations.size() > 0) {
            switch (mediations.get(0).getType()) {
                case BANNER:
                    Analytics.INSTANCE.bannerRnd = eventRandom;
                    break;
                case INTERSTITIAL:
                    Analytics.INSTANCE.interRnd = eventRandom;
                    break;
                case REWARDED_VIDEO:
                    Analytics.INSTANCE.rewardedRnd = eventRandom;
                    break;
                default:
                    break;
            }
        }
    }

    protected abstract List<MEDIATION> internalGetMediation(String[] values,
                                                            List<Config> configs);

    protected List<MEDIATION> internalGetMediation(ReflectionMediationAdapter adapter, String[] values,
                                                   List<Config> models) {
        return adapter.getLocalMediations(values,models, mediationEventsHandler);
    }

    public void init(Activity activity) {
        fetch(activity, 0);
    }

    /**
     * A null activity stops the chain. A banner with ad refresh is hidden, from its own view if it
     * has one, and the walk restarts at 0; any other failure moves on. Example: with three
     * providers, a failure at index 2 fetches index 3, which counts a lap.
     */
    void fetchProviderFail(Activity activity,
                           MEDIATION mediation) {
        if (activity != null) {
           if(mediation.getType()== MediationType.BANNER) {
               BannerProvider bannerProvider = (BannerProvider) mediation;
               if(bannerProvider.isAdRefresh()) {
                   if(bannerProvider.currentBannerView!=null) {
                       bannerProvider.hide(bannerProvider.currentBannerView);
                   }
                   else {
                       bannerProvider.hide(GarmeDexMediationObject.INSTANCE.getMediationActivity());
                   }
                   fetch(activity,0);
               }
               else {
                   fetch(activity, mediations.indexOf(mediation) + 1);
               }
           }
           else {
               fetch(activity, mediations.indexOf(mediation) + 1);
           }
        }
    }

    void fetchProvider(Activity activity,
                       MEDIATION mediation) {
        if (activity != null) {
            if (waterFalls) {
                fetch(activity,0);
            } else {
                fetch(activity,mediations.indexOf(mediation));
            }
        }
    }

    private void fetch(Activity activity, int index) {
        // A null activity, testing mode or an empty list ends the walk silently.
        if(activity==null || testing || mediations.isEmpty()) {
            return;
        }
        if(index<mediations.size()) {
            Logger.INSTANCE.debug(mediations.get(index).getType()+" fetching from "+ MediationNames.convertMediationIntToStringName(mediations.get(index).getName()));
            // The walk advances only when fetchProvider or fetchProviderFail is called again; a
            // provider that is already Ready is left as is.
            loadAdapter(mediations.get(index),activity);
        } else {
            // With 2 laps the list is walked twice; the count starts again once the limit is
            // reached, so a later waterfall gets its laps too.
            currentLoop++;
            // With laps set to 1 or less, the list is never walked a second time.
            if(currentLoop<DEFAULT_SHOW_LAPS)  {
                Logger.INSTANCE.debug("End of waterfall reached current loop "+currentLoop);
                fetch(activity,0);
            } else {
                Logger.INSTANCE.debug("End of waterfall reached no more loop available");
                currentLoop = 0;
                // For VIDEO the failure is sent with a new InterstitialProviderNoOp rather than
                // the first provider.
                if(mediations.get(0).getType() == MediationType.VIDEO) {
                    Analytics.INSTANCE.send(new InterstitialProviderNoOp(), AnalyticsEvent.REQUEST_AN_FAIL);
                } else {
                    Analytics.INSTANCE.send(mediations.get(0), AnalyticsEvent.REQUEST_AN_FAIL);
                }
            }
        }
    }

    /**
     * Nothing happens for a null activity; an inactive placement is only logged.
     */
    protected void internalShow(Activity activity,
                             String adLocation,
                             MediationType mediationType) {
            if(activity!=null) {
                if(AdLocationManager.INSTANCE.isPlacementActive(mediationType,adLocation)) {
                    if (AdLocationManager.INSTANCE.placementHasCampaign(mediationType, adLocation)) {
                        showCustomCampaign(activity, adLocation);
                    } else {
                        showMediation(activity, adLocation);
                    }
                } else {
                    Logger.INSTANCE.debug("AdLocation "+adLocation+" is not active for "+mediationType);
                }
            }
    }

    /**
     * Only custom campaign providers that hold the placement's campaign are used; a ready one is
     * shown and stops the loop, others are loaded.
     */
    private void showCustomCampaign(Activity activity,
                                   String adLocation) {
        for (MEDIATION mediation : mediations) {
            if (mediation.getName() == MediationNames.MEDIATION_CUSTOMCAMPAIGN) {
                if (mediation.hasCampaign(AdLocationManager.INSTANCE
                        .getPlacementCampaign(mediation.getType(), adLocation))) {
                    if(mediation.getProviderStatus()== LMLProviderStatus.Ready) {
                       sendFakeLoadEvent(mediation,activity,adLocation);
                       mediation.show(activity, adLocation);
                       break;
                    } else {
                        // Providers that are not Ready are loaded but not shown in this call, and
                        // the loop moves on to the next one.
                        mediation.load(activity);
                    }
                }
            }
        }
    }

    /**
     * List order is priority: the first Ready provider is shown and the rest are skipped. If none
     * is Ready, nothing is shown and no fetch starts.
     */
    private void showMediation(Activity activity, String adLocation) {
        for (MEDIATION mediation : mediations) {
            if (mediation.getProviderStatus()== LMLProviderStatus.Ready) {
                mediation.setAdLocation(adLocation);
                mediation.show(activity, adLocation);
                break;
            }
        }
    }

    /**
     * runOnUiThread runs at once when already on the UI thread and posts otherwise; the Ready
     * check is inside the runnable, so it sees the status at run time.
     */
    private void loadAdapter(final MEDIATION adapter, final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter.getProviderStatus() != LMLProviderStatus.Ready) {
                    adapter.load(activity);
                }
            }
        });
    }

    //region GeneralInterface

    public void pause() {
        // Only Ready providers are paused; resume applies the same filter.
        for (MEDIATION mediation: mediations) {
            if (mediation.getProviderStatus() == LMLProviderStatus.Ready) {
                mediation.pause();
            }
        }
    }

    public void resume() {
        for (MEDIATION mediation: mediations) {
            if (mediation.getProviderStatus() == LMLProviderStatus.Ready) {
                mediation.resume();
            }
        }
    }

    public boolean isLoaded() {
        // True as soon as one provider is Ready; an empty list gives false.
        for (MEDIATION mediation: mediations) {
            if (mediation.getProviderStatus() == LMLProviderStatus.Ready) {
                return true;
            }
        }
        return false;
    }
    //endregion

    //region Utils
    public boolean isAdLocationCapped(String adLocation) {
        // Capping is judged by the first provider's type; an empty list is never capped.
        if(mediations.size()>0) {
            return AdLocationManager.INSTANCE.isPlacementCapped
                    (mediations.get(0).getType(),adLocation);
        }
        return false;
    }

    protected boolean contains(MediationType type) {
        for (MEDIATION mediation : mediations) {
            if (mediation.getType() == type) {
                return true;
            }
        }
        return false;
    }

    public List<MEDIATION> getItems() {
        // Returns the internal list itself, so changes made through it affect this adapter.
        return mediations;
    }

    public void sendFakeLoadEvent(Provider provider, Activity activity, String adLocation) {
        // Also called by BannerMediationAdapter for custom campaign shows; the log line ends with
        // the provider's loaded flag.
        Logger.INSTANCE.d("Load:", provider.getType(), MediationNames.convertMediationIntToStringName(provider.getName()), provider.isPremium() ? " premium" : "", provider.isLoaded());
        // Success or failure follows whether the provider is loaded; the ad config is built as an
        // interstitial of the custom network with value 0.0.
        Analytics.INSTANCE.send(provider,
                provider.isLoaded() ? AnalyticsEvent.REQUEST_SUCCESSFUL : AnalyticsEvent.REQUEST_FAILED, adLocation,
                NoGarmeDexMediation.INSTANCE.createCustomAnalyticsParams
                        (NoGarmeDexMediation.INSTANCE.getAdConfig(activity,
                                provider.getConfig(),
                                NoGarmeDexMediation.NETWORK_CUSTOM,
                                MediationType.INTERSTITIAL,
                                0.0F), provider.getConfig()));
    }
    //endregion
}
