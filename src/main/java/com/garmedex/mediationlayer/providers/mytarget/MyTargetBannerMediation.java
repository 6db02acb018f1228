/*
 * Wraps a myTarget banner view for the mediation layer. setUp binds the shared MyTargetMediation
 * manager and reads the numeric slot id from the config, so it must run before load. load builds a
 * fresh MyTargetView, attaches a listener, initializes the view with the slot and a size id, and
 * starts the request. The listener callbacks keep the loaded flag current and forward "Loaded",
 * "Error" and "Clicked" events through sendAdEvent. getViewAd passes the view to the base class
 * for display.
 */
package com.garmedex.mediationlayer.providers.mytarget;

import android.app.Activity;
import android.util.Pair;
import android.view.ViewGroup;

import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.BannerInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.BannerProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.my.target.ads.MyTargetView;

import java.util.ArrayList;
import java.util.List;

public class MyTargetBannerMediation extends BannerProvider implements BannerInterface {

    private boolean loaded = false;
    private MyTargetView bannerView = null;
    private int slot_id;

    @Override
    public void setUp(Config config, boolean userConsent, MediationEventsHandler listeners) {
        providerManager = MyTargetMediation.getInstance();
        // The config value goes through String.valueOf and then Integer.valueOf, so both 123 and
        // "123" give 123; a non-numeric value throws NumberFormatException.
        slot_id = Integer.valueOf(String.valueOf(config.get(MyTargetMediation.SLOT_ID)));
        // providerManager is set before super.setUp, so the base setup already sees the myTarget
        // manager.
        super.setUp(config, userConsent, listeners);
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);

        // The new view has not loaded yet.
        loaded = false;
        bannerView = new MyTargetView(activity);
        bannerView.setListener(new MyTargetView.MyTargetViewListener() {
            @Override
            public void onLoad(MyTargetView myTargetView) {
                loaded = true;
                sendAdEvent("Loaded");
            }

            @Override
            public void onNoAd(String reason, MyTargetView myTargetView) {
                loaded = false;
                // Dropping the view on failure makes both isLoaded and getViewAd report nothing
                // until the next load.
                bannerView = null;
                sendAdEvent("Error", reason);
            }

            @Override
            public void onShow(MyTargetView myTargetView) {
            }

            @Override
            public void onClick(MyTargetView myTargetView) {
                sendAdEvent("Clicked");
            }
        });

        // The view must be initialized with the slot and size id before load is called on it.
        bannerView.init(slot_id, getBannerType(activity));
        bannerView.load();
    }

    /**
     * Banner size id passed to MyTargetView.init: 2 on tablets, 0 otherwise.
     */
    private int getBannerType(Activity activity) {
        GarmeDexMediationObject.BANNER_SIZE.ordinal();

        if (isTablet(activity)) {
            return 2;
        }

        return 0;
    }

    @Override
    protected ViewGroup getViewAd() {
        return bannerView;
    }

    @Override
    protected List<Pair<String, String>> getCustomAnalyticsParams() {
        return new ArrayList<>();
    }

    @Override
    public boolean isLoaded() {
        // Both checks are needed: onNoAd nulls the view, and a new load clears the flag before its
        // view has finished loading.
        return loaded && bannerView != null;
    }

    @Override
    public boolean hasDependencies() {
        return MyTargetMediation.getInstance().hasDependencies();
    }

    @Override
    public int getName() {
        return MediationNames.MEDIATION_MYTARGET;
    }
}
