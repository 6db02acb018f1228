/*
 * Routes banner requests to the providers held in the base adapter's list. Both public show
 * methods check that the placement is active, then the private show chooses the campaign path or
 * the plain mediation path and passes on exactly one of the activity or the view. The mediation
 * path shows through the first provider only, while the campaign path loads or shows every custom
 * campaign provider that holds the placement's campaign. Hiding acts only on providers whose
 * status is Playing.
 */
package com.garmedex.mediationlayer.mediationadapters;

import android.app.Activity;

import com.garmedex.mediationlayer.GarmeDexMediationBannerView;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.adlocations.AdLocationManager;
import com.garmedex.mediationlayer.mediationadapters.base.MediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.base.ReflectionMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.interfaces.BannerInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.BannerProvider;
import com.garmedex.mediationlayer.providers.base.LMLProviderStatus;
import com.garmedex.mediationlayer.providers.base.MediationNames;

import java.util.List;

/**
 * Banners are shown through a view or an activity; the campaign path only acts on custom campaign
 * providers.
 */
public final class BannerMediationAdapter extends MediationAdapter<BannerProvider>
        implements BannerInterface {

    private int currentLoop = 0;

    /**
     * Builds the providers through the base helper, which hands them the events handler that setUp
     * stores before calling this.
     */
    @Override
    public List<BannerProvider> internalGetMediation(String[] values, List<Config> models) {
        return internalGetMediation(new ReflectionMediationAdapter(), values, models);
    }

    @Override
    public void show(GarmeDexMediationBannerView view, final String adLocation) {
        if (AdLocationManager.INSTANCE.isPlacementActive(MediationType.BANNER, adLocation)) {
            // A null activity sends the private show down its view branch.
            show(null, adLocation, view);
        }
    }

    @Override
    public void show(Activity activity, String adLocation) {
        if (AdLocationManager.INSTANCE.isPlacementActive(MediationType.BANNER, adLocation)) {
            // The view is passed as null, so the activity branch is taken.
            show(activity, adLocation, null);
        }
    }

    private void show(Activity activity, final String adLocation,
                      GarmeDexMediationBannerView view) {
        // The activity is tested first; the public methods always pass one of the two as null, so
        // each branch gets exactly one target.
        if (AdLocationManager.INSTANCE.placementHasCampaign(MediationType.BANNER, adLocation)) {
            if(activity!=null) {
                showCustomCampaign(activity, adLocation, null);
            } else {
                showCustomCampaign(null, adLocation, view);
            }
        } else {
            if(activity!=null) {
                showMediation(activity, adLocation, null);
            }
            else {
                showMediation(null, adLocation, view);
            }
        }
    }

    // Only the first provider in the list is used for banners
    private void showMediation(Activity activity, final String adLocation,
                               final GarmeDexMediationBannerView view) {
        // An empty list shows nothing; otherwise the loop body runs once and the break ends it.
        for (final BannerProvider mediation : mediations) {
            if (activity != null) {
                mediation.show(activity, adLocation);
            } else {
                mediation.show(view, adLocation);
            }
            break;
        }
    }

    private void showCustomCampaign(Activity activity,
                                    final String adLocation,
                                    final GarmeDexMediationBannerView view) {
        // Unlike the interstitial path, this loop never breaks, so every matching custom campaign
        // provider is loaded or shown.
        for (final BannerProvider mediation : mediations) {
            if (mediation.getName() == MediationNames.MEDIATION_CUSTOMCAMPAIGN) {
                if (mediation.hasCampaign(AdLocationManager.INSTANCE
                        .getPlacementCampaign(mediation.getType(), adLocation))) {
                    // A provider not yet loaded is loaded now; BannerProvider shows the banner once
                    // it has loaded, in the view when one is given.
                    if (!mediation.isLoaded()) {
                        if(activity!=null) {
                            mediation.load(activity);
                        } else {
                            mediation.currentBannerView = view;
                            // No activity was passed on this branch, so the load uses the activity
                            // held by GarmeDexMediationObject.
                            mediation.load(GarmeDexMediationObject.INSTANCE.getMediationActivity());
                        }
                    } else {
                       if(activity!=null) {
                           // The provider is already loaded, so sendFakeLoadEvent records a
                           // REQUEST_SUCCESSFUL analytics event for this placement before the
                           // show.
                           sendFakeLoadEvent(mediation, activity, adLocation);
                           mediation.show(activity, adLocation);
                       }
                       else {
                           sendFakeLoadEvent(mediation, GarmeDexMediationObject.INSTANCE.getMediationActivity(), adLocation);
                           // Posting defers the show to the view's message queue on the main
                           // thread, after any work already pending on the view.
                           view.post(new Runnable() {
                               @Override
                               public void run() {
                                   mediation.show(view, adLocation);
                               }
                           });
                       }
                    }
                }
            }
        }
    }

    @Override
    public void hide(GarmeDexMediationBannerView bannerView) {
        for (BannerProvider mediation : mediations) {
            // Only a Playing provider is hidden; it is marked NotReady first, so the base
            // adapter's show and isLoaded, which look for Ready, skip it until it loads again.
            if (mediation.getProviderStatus() == LMLProviderStatus.Playing) {
                mediation.setProviderStatus(LMLProviderStatus.NotReady);
                mediation.hide(bannerView);
            }
        }
    }

    @Override
    public void hide(Activity activity) {
        for (BannerProvider mediation : mediations) {
            // Same rule as the view overload, with the hide done through the activity.
            if (mediation.getProviderStatus() == LMLProviderStatus.Playing) {
                mediation.setProviderStatus(LMLProviderStatus.NotReady);
                mediation.hide(activity);
            }
        }
    }
}
