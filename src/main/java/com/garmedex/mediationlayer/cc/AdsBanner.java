/*
 * Shows a banner that fetches an ad on a worker thread and tells the listener whether loading
 * worked. On success it swaps in a freshly built banner view on the main thread of the activity it
 * sits in. The current ad and banner view live in fields that each load and show replace, and a
 * load with a config the banner check rejects does nothing.
 */
package com.garmedex.mediationlayer.cc;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.garmedex.mediationlayer.MediationType;

import java.io.IOException;

public final class AdsBanner extends FrameLayout implements MobusiAds {

    /**
     * Starts with the banner config built without a Context, which has no user agent entry, until
     * setAdConfig or load replaces it.
     */
    private AdConfig config = AdConfig.createBanner();
    private AdsListener listener;
    private AdInfo adInfo = new AdInfo.Builder().build();
    private View banner;

    public AdsBanner(Context context) {
        this(context, null);
    }

    public AdsBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdsBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs inside the constructor, before setListener can be called, so this first banner is built
     * with a null listener and the empty placeholder ad.
     */
    private void init() {
        banner = BannerFactory.getBanner(this.getContext(), adInfo, this.listener);
    }

    @Override
    public void setAdConfig(AdConfig config) {
        this.config = config;
    }

    @Override
    public void load() {
        load(config);
    }

    /**
     * Stores the config only once it passes the banner check, then fetches on a new thread. A
     * failed fetch resets the ad to the empty placeholder, so a failure reports not loaded and
     * also clears an earlier ad.
     */
    @Override
    public void load(final AdConfig config) {
        if (PreConditions.checkAdConfig(config, MediationType.BANNER)) {
            this.config = config;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        adInfo = Network.getAds(config);
                    } catch (IllegalArgumentException | IOException e) {
                        adInfo = new AdInfo.Builder().build();
                    }
                    AdsLogger.INSTANCE.d("Load:", config.getType(), adInfo.isLoaded());
                    // The load is posted to the main thread ahead of the show, so it is heard first
                    DelegateManager.INSTANCE.notifyOnLoad(listener, config.getType(), adInfo.isLoaded());
                    if (adInfo.isLoaded()) {
                        AdsBanner.this.show();
                    }
                }
            }).start();
        }
    }

    /**
     * Does anything only when the banner sits in an activity. The old view is removed, a new one
     * is built from the current ad and listener, show is notified and pixels go out on another
     * thread. An exception before notifyOnShow is ignored and leaves the show unreported.
     */
    private void show() {
        final Activity activity = getActivity();
        if (PreConditions.checkActivity(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override public void run() {
                    try {
                        removeView(banner);
                        banner = BannerFactory.getBanner(getContext(),
                                adInfo,
                                AdsBanner.this.listener);
                        addView(banner);
                        banner.setVisibility(VISIBLE);

                        AdsLogger.INSTANCE.d("Show:", adInfo.getType());
                        DelegateManager.INSTANCE.notifyOnShow(listener, adInfo.getType());

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.sendPixels(adInfo);
                            }
                        }).start();

                    } catch (Exception ignore) {
                    }
                }
            });
        }
    }

    /**
     * The activity the banner's context belongs to, through any wrappers such as a theme; null
     * when it belongs to none.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public boolean isLoaded() {
        return adInfo.isLoaded();
    }

    @Override
    public void setListener(AdsListener listener) {
        this.listener = listener;
    }
}
