/*
 * Shows a Mintegral banner for the unit id from config. load starts the shared MintegralMediation,
 * builds a new MTGBannerView sized from the global BANNER_SIZE setting and from whether the device
 * is a tablet, then starts the load. The listener field turns SDK callbacks into ad events. The
 * view is both what getViewAd hands to the base class and the loaded flag, so a failed load clears
 * it.
 */
package com.garmedex.mediationlayer.providers.mintegral;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.BannerInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.BannerProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.MTGBannerView;

import java.util.ArrayList;
import java.util.List;

public class MintegralBannerMediation extends BannerProvider implements BannerInterface {

    private String key_unitId;

    private MTGBannerView mtgBannerView;

    @Override
    public int getName() {
        return MediationNames.MEDIATION_MINTEGRAL;
    }

    public MintegralBannerMediation() {}

    @Override
    public void setUp(Config config, boolean userConsent, MediationEventsHandler sendEvents) {
        this.key_unitId = String.valueOf(config.get(MintegralMediation.KEY_UNIT_ID));

        providerManager =  MintegralMediation.getInstance();
        super.setUp(config, userConsent, sendEvents);
    }

    @Override
    public boolean isLoaded() {
        // Only checks that a view exists, not that the SDK finished loading; it turns false when
        // onLoadFailed drops the view.
        return mtgBannerView != null;
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);

        // The SDK itself starts only once, because MintegralMediation guards init with its
        // dispatched flag.
        MintegralMediation.getInstance().init(activity);

        // Each load builds a new view and replaces the earlier reference.
        mtgBannerView = new MTGBannerView(activity);
        BannerSize bannerType = getBannerType(activity);

        mtgBannerView.init(bannerType,"", key_unitId);
        mtgBannerView.setAllowShowCloseBtn(true);
        mtgBannerView.setBannerAdListener(bannerAdListener);
        // Width wraps the content, and height is the pixel value from getBannerHeight.
        mtgBannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, getBannerHeight()));
        mtgBannerView.load();
    }

    /**
     * With the BANNER setting the size is fixed: 728x90 on tablets and 320x50 on phones. Any other
     * setting uses the full screen width in pixels with the same heights, so a 1080 px wide phone
     * gets 1080x50. The activity argument is used only for isTablet; the metrics come from the
     * global mediation activity.
     */
    private BannerSize getBannerType(Activity activity){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        GarmeDexMediationObject.INSTANCE.getMediationActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        switch (GarmeDexMediationObject.BANNER_SIZE){
            case BANNER:{
                if(isTablet(activity)) {
                    return new BannerSize(5, 728, 90);
                } else {
                    return new BannerSize(5, 320, 50);
                }
            }
            default:{
                if(isTablet(activity)) {
                    return new BannerSize(5, displayMetrics.widthPixels, 90);
                } else {
                    return new BannerSize(5, displayMetrics.widthPixels, 50);
                }

            }
        }
    }

    /**
     * Converts the dp height constant to pixels by multiplying by screen density. A density of 2.0
     * doubles the constant, and the int cast drops any fraction.
     */
    private int getBannerHeight(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        GarmeDexMediationObject.INSTANCE.getMediationActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if(isTablet(GarmeDexMediationObject.INSTANCE.getMediationActivity())) {
            return (int) (displayMetrics.density * BANNER_HEIGHT_LARGE);
        } else {
            return (int) (displayMetrics.density * BANNER_HEIGHT_NORMAL);
        }
    }

    @Override
    public boolean hasDependencies() {
        return MintegralMediation.getInstance().hasDependencies();
    }

    @Override
    protected ViewGroup getViewAd() {
        return mtgBannerView;
    }

    @Override
    protected List<Pair<String, String>> getCustomAnalyticsParams() {
        // No extra analytics parameters; a new empty list is returned on each call.
        return new ArrayList<Pair<String, String>>() ;
    }

    private BannerAdListener bannerAdListener = new BannerAdListener() {

        @Override
        public void onLoadFailed(String error) {
            // The error is reported first. Then the listener is detached and the view dropped, so
            // isLoaded returns false and the next load starts from a new view.
            sendAdEvent("Error", error);
            if(mtgBannerView != null){
                mtgBannerView.setBannerAdListener(null);
                mtgBannerView = null;
            }
        }

        @Override
        public void onLoadSuccessed() {
            sendAdEvent("Loaded");
        }

        // Impression, full-screen, leave-app and close-banner callbacks send no events.
        @Override
        public void onLogImpression() {}

        @Override
        public void onClick() {
            sendAdEvent("Clicked");
        }

        @Override
        public void showFullScreen() {}

        @Override
        public void closeFullScreen() {}

        @Override
        public void onLeaveApp() {}

        @Override
        public void onCloseBanner() {}
    };
}
