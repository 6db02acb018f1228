/*
 * Registers placements and a logging listener, gives consent and starts the mediation layer, then
 * reacts to callbacks. A successful init shows the banner and any full-screen format already
 * loaded. A load after init shows that format, and closing the level_end placement asks for
 * spring_promo. Every full-screen show goes through showOnce, whose shown set makes each format
 * appear at most once per activity, whichever of onInit or onMediationTypeLoad reaches it first.
 */
package com.garmedex.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.garmedex.mediationlayer.GarmeDexMediation;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.delegates.GarmeDexMediationListener;
import com.garmedex.mediationlayer.mediationadapters.models.Info;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A host app's part: placements, a listener that prints every callback, consent, init, then a
 * banner on init and each full-screen format once, as soon as it has loaded. When the first
 * interstitial closes it asks for the "spring_promo" placement, whose campaign the library's own
 * network serves, and shows that once it has loaded.
 */
public class ExampleActivity extends Activity {

    /**
     * The app key handed to init at the end of onCreate.
     */
    public static final String APP_KEY = "example-app-key";

    /**
     * Formats already passed to showOnce; a type enters on its first call and stays for the
     * activity's life.
     */
    private final Set<MediationType> shown = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));

        GarmeDexMediation.setBannerAdPlacements(new ArrayList<>(Arrays.asList("home_banner")));
        GarmeDexMediation.setInterstitialAdPlacements(new ArrayList<>(Arrays.asList("level_end", "spring_promo")));
        GarmeDexMediation.setRewardedAdPlacements(new ArrayList<>(Arrays.asList("extra_life")));
        // The listener is registered before init is called, so onInit and the load callbacks come
        // to this one object.
        GarmeDexMediation.addListener(new GarmeDexMediationListener() {
            @Override
            public void onInit(boolean success) {
                print("onInit(" + success + ")");
                if (success) {
                    // The banner and the catch-up shows run through runOnUiThread, on the main
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GarmeDexMediation.showBanner(ExampleActivity.this, "home_banner");
                            // A format may have loaded before the init was heard
                            for (MediationType type : new MediationType[]{MediationType.INTERSTITIAL, MediationType.REWARDED_VIDEO}) {
                                if (GarmeDexMediation.isAdTypeLoaded(type)) {
                                    showOnce(type);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onMediationTypeLoad(MediationType type) {
                print("onMediationTypeLoad(" + type + ")");
                // Loads heard before init are skipped here. onInit later checks isAdTypeLoaded for
                // interstitial and rewarded video and shows them then: an interstitial that loads
                // first is ignored here and shown from onInit.
                if (GarmeDexMediation.isInitialized()) {
                    showOnce(type);
                }
            }

            @Override
            public void onShow(MediationType type, String mediation, String adLocation, Info info) {
                print("onShow(" + type + ", " + mediation + ", " + adLocation + ")");
            }

            @Override
            public void onClick(MediationType type, String mediation, String adLocation) {
                print("onClick(" + type + ", " + mediation + ", " + adLocation + ")");
            }

            @Override
            public void onClose(MediationType type, String mediation, String adLocation) {
                print("onClose(" + type + ", " + mediation + ", " + adLocation + ")");
                // The literal comes first, so a null adLocation just fails the test; any close at
                // level_end, not only the first, asks for spring_promo.
                if ("level_end".equals(adLocation)) {
                    GarmeDexMediation.showInterstitial(ExampleActivity.this, "spring_promo");
                }
            }

            @Override
            public void onReward(MediationType type, String mediation, String adLocation) {
                print("onReward(" + type + ", " + mediation + ", " + adLocation + ")");
            }

            @Override
            public void onError(String error, MediationType type, String adLocation) {
                print("onError(" + error + ", " + type + ", " + adLocation + ")");
            }
        });
        GarmeDexMediation.setUserConsent(this, true);
        GarmeDexMediation.init(this, APP_KEY);
    }

    /** Shows a full-screen format the first time it is loaded. */
    private void showOnce(MediationType type) {
        // Set.add returns false for a type already present, so a repeat load returns here; the
        // type is recorded even when no branch below shows it, as for BANNER.
        if (!shown.add(type)) {
            return;
        }
        if (type == MediationType.INTERSTITIAL) {
            GarmeDexMediation.showInterstitial(this, "level_end");
        } else if (type == MediationType.VIDEO) {
            GarmeDexMediation.showInterstitial(this, "spring_promo");
        } else if (type == MediationType.REWARDED_VIDEO) {
            GarmeDexMediation.showRewardedVideo(this, "extra_life");
        }
    }

    /**
     * Each line carries the [example] prefix that ExampleRun's own output uses too.
     */
    private static void print(String line) {
        System.out.println("[example] " + line);
    }
}
