/*
 * Wraps an AdColony zone as an interstitial video provider. load configures the shared SDK if
 * needed and requests an interstitial. The listener stores the filled ad, clears it when a request
 * is not filled or the ad closes, and reports Loaded, Error, Clicked and Closed. The Showed event
 * is sent about three seconds after the ad opens, carrying a value read from the ad's page when
 * that read succeeds and no value otherwise.
 */
package com.garmedex.mediationlayer.providers.adcolony;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.InterstitialProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

import java.util.HashMap;

final public class AdColonyVideoMediation extends InterstitialProvider implements GeneralInterface {

    private String key_id;
    private boolean consent;
    private AdColonyInterstitial adColonyInterstitial;


    private final AdColonyInterstitialListener adColonyInterstitialListener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
            AdColonyVideoMediation.this.adColonyInterstitial = adColonyInterstitial;
            sendAdEvent("Loaded");

        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {

            AdColonyVideoMediation.this.adColonyInterstitial = null;
            sendAdEvent("Error");

        }

        @Override
        public void onOpened(final AdColonyInterstitial ad) {

            // The Handler is bound to the looper of the thread that runs this callback, and the
            // 3000 ms delay means Showed reaches the events handler well after the ad is on
            // screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    check(ad);

                }
            }, 3000);


        }

        // Reads the product id from the ad's internal WebView via reflection and reports it with the show event
        private void check(AdColonyInterstitial ad) {
            try {
                // Any failure here, whether a null value, a failed cast or an exception from
                // getImp, lands in the catch and falls back to a Showed event without the value.
                FrameLayout adContainer = (FrameLayout) getImp(ad, ad.getClass(), "b");
                HashMap containerViews = (HashMap) getImp(adContainer, adContainer.getClass(), "g");
                // The view is taken from the map entry under the boxed key 1; if that entry is
                // missing the result is null, and the call below then throws into the catch.
                WebView webView = (WebView) containerViews.get(1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // evaluateJavascript hands back the result as a JSON value, so a string id
                    // arrives wrapped in quotes and an undefined one arrives as the text null.
                    webView.evaluateJavascript("(function() { return window.ADC_DEVICE_INFO.product_id; })();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            sendAdEvent("Showed", s);

                        }
                    });

                }
            } catch (Exception e) {
                sendAdEvent("Showed");
            }


        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            // A shown ad cannot be shown again, so it stops counting as loaded.
            AdColonyVideoMediation.this.adColonyInterstitial = null;
            sendAdEvent("Closed");

        }


        @Override
        public void onClicked(AdColonyInterstitial ad) {
            sendAdEvent("Clicked");

        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            // Expiry is reported as Error here, whereas the rewarded provider sends Expired.
            sendAdEvent("Error");

        }
    };

    @Override
    public void setUp(Config config, boolean consent, MediationEventsHandler mediationEventsHandler) {
        key_id = String.valueOf(config.get("id"));
        this.consent = consent;
        providerManager = AdColonyMediation.getInstance();
        AdColonyMediation.getInstance().setup(getType(), key_id);
        super.setUp(config, consent, mediationEventsHandler);

    }

    @Override
    public void load(Activity activity) {
        super.load(activity);
        AdColonyMediation.getInstance().init(activity, consent);
        AdColony.requestInterstitial(key_id, adColonyInterstitialListener);
    }


    @Override
    public boolean hasDependencies() {
        return AdColonyMediation.getInstance().hasDependencies();
    }

    @Override
    public boolean isLoaded() {
        // An ad that has expired counts as not loaded even though it is still held.
        return adColonyInterstitial != null && !adColonyInterstitial.isExpired();
    }


    @Override
    public void show(Activity activity, String location) {
        setAdLocation(location);
        // Does nothing when no ad is held.
        if (adColonyInterstitial != null)
            adColonyInterstitial.show();

    }

    @Override
    public int getName() {
        return MediationNames.MEDIATION_ADCOLONY;
    }


}
