/*
 * Exposes the GarmeDexMediation SDK to a Unity caller through static methods that take plain ints
 * and strings. Ints from Unity become enum constants by ordinal (ad type, banner position, banner
 * size), and ad-format strings become AD_FORMAT values matched without regard to case. SDK
 * callbacks reach one shared listener object, which turns each MediationType back into its ordinal
 * and posts the call to the UI thread of the stored activity. The shared state is two static
 * fields: the activity, set by init and initTest, and the Unity listener, set by the four-argument
 * init or by setListener.
 */
package com.garmedex.mediationlayer.plugin.unity;

import android.app.Activity;

import com.garmedex.mediationlayer.GarmeDexMediation;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.delegates.GarmeDexMediationListener;
import com.garmedex.mediationlayer.mediationadapters.models.Info;
import com.garmedex.mediationlayer.providers.base.BannerPosition;
import com.garmedex.mediationlayer.providers.base.BannerSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UnityPlugin {

    /**
     * Activity whose UI thread runs every forwarded callback; the one-argument setUserConsent also
     * uses it. Whichever of init or initTest ran last decides its value.
     */
    private static Activity unityActivity;

    /**
     * Unity-side receiver of callbacks. Each forwarding method checks it for null first, so while
     * it is null, SDK events are dropped without being posted.
     */
    private static UnityPluginListener unityPluginListenerStatic;

    /**
     * One shared instance. Both setListener and the four-argument init register this same object,
     * so calling either again swaps only the Unity listener it forwards to.
     */
    private final static GarmeDexMediationListener GARMEDEX_MEDIATION_LISTENER = new GarmeDexMediationListener() {
        @Override
        public void onInit(final boolean success) {
            if (unityPluginListenerStatic != null) {
                // unityActivity is assigned by init and initTest. A callback that arrives before
                // either with a listener set by setListener would dereference null.
                unityActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        unityPluginListenerStatic.onInit(success);
                    }
                });
            }
        }

        @Override
        public void onMediationTypeLoad(final MediationType mediationType) {
            if (unityPluginListenerStatic != null) {
                unityActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Unity receives the enum position, not the name; for example, the third
                        // MediationType constant arrives as 2. The Unity side has to keep the same
                        // constant order.
                        unityPluginListenerStatic.onMediationTypeLoad(mediationType.ordinal());
                    }
                });
            }

        }

        @Override
        public void onError(final String value, final MediationType mediationType, final String adLocation) {
            if (unityPluginListenerStatic != null) {
                unityActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        unityPluginListenerStatic.onError(value, mediationType.ordinal(), adLocation);
                    }
                });
            }
        }

        @Override
        public void onClose(final MediationType mediationType, final String value, final String adLocation) {
            if (unityPluginListenerStatic != null) {
                unityActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        unityPluginListenerStatic.onClose(mediationType.ordinal(), value, adLocation);
                    }
                });
            }
        }

        @Override
        public void onClick(final MediationType mediationType, final String value, final String adLocation) {
            if (unityPluginListenerStatic != null) {
                unityActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        unityPluginListenerStatic.onClick(mediationType.ordinal(), value, adLocation);
                    }
                });
            }
        }

        @Override
        public void onShow(final MediationType mediationType, final String value, final String adLocation, Info extra) {
            if (unityPluginListenerStatic != null) {
                try {
                    final int width;
                    final int height;
                    // A missing width or height key gives 0. The (int) cast unboxes an Integer; a
                    // value of another type, or a null extra, throws instead. The catch then stops
                    // onShow from being forwarded at all.
                    HashMap<String, Object> hashMap = extra.getInfo();
                    if (hashMap.containsKey("width")) {
                        width = (int) (hashMap.get("width"));
                    } else {
                        width = 0;
                    }
                    if (hashMap.containsKey("height")) {
                        height = (int) (hashMap.get("height"));
                    } else {
                        height = 0;
                    }
                    // Size is read on the callback thread before posting, because the Runnable can
                    // only capture final locals.
                    unityActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            unityPluginListenerStatic.onShow(mediationType.ordinal(), value, adLocation, width, height);
                        }
                    });
                } catch (Exception e){
                    //Extra info missing or malformed
                }
            }
        }

        @Override
        public void onReward(final MediationType mediationType, final String value, final String adLocation) {
            if (unityPluginListenerStatic != null) {
                unityActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        unityPluginListenerStatic.onReward(mediationType.ordinal(), value, adLocation);
                    }
                });
            }
        }
    };

    /**
     * Initialization of GarmeDexMediation SDK.
     *
     * @param activity the app activity.
     */
    public static void init(Activity activity, String apiKey) {
        // This overload registers no forwarder and no listener. Callbacks reach Unity only after
        // setListener.
        // Stored first, so a callback that arrives during init finds the activity.
        unityActivity = activity;
        GarmeDexMediation.init(activity, apiKey);
    }

    /**
     * Initialization of GarmeDexMediation SDK with GarmeDexMediationListener.
     *
     * @param activity the app activity.
     */
    public static void init(final Activity activity, String apiKey,
                            final UnityPluginListener unityPluginListener,
                            String[] adFormats) {
        // Each string that equals none of the three AD_FORMAT toString values, ignoring case, is
        // skipped. A repeated string is added once per occurrence.
        List<GarmeDexMediation.AD_FORMAT> formats = new ArrayList<>();
        //AdFormats
        for (String format : adFormats) {
            if (GarmeDexMediation.AD_FORMAT.REWARDED_VIDEO.toString().equalsIgnoreCase(format)) {
                formats.add(GarmeDexMediation.AD_FORMAT.REWARDED_VIDEO);
            } else if (GarmeDexMediation.AD_FORMAT.INTERSTITIAL.toString().equalsIgnoreCase(format)) {
                formats.add(GarmeDexMediation.AD_FORMAT.INTERSTITIAL);
            } else if (GarmeDexMediation.AD_FORMAT.BANNER.toString().equalsIgnoreCase(format)) {
                formats.add(GarmeDexMediation.AD_FORMAT.BANNER);
            }
        }

        // Both fields are set before the forwarder is registered and init runs, so callbacks
        // raised during init already find a listener and an activity.
        unityPluginListenerStatic = unityPluginListener;
        unityActivity = activity;

        // Clearing before adding means repeated calls to this init do not register the forwarder
        // twice through this path.
        GarmeDexMediation.clearListener();
        GarmeDexMediation.addListener(GARMEDEX_MEDIATION_LISTENER);

        GarmeDexMediation.init(activity, apiKey, formats.toArray(new GarmeDexMediation.AD_FORMAT[formats.size()]));
    }

    /**
     * Test initialization of GarmeDexMediation SDK.
     *
     * @param activity the app activity.
     */
    public static void initTest(final Activity activity, String apiKey) {
        // Stored as in init, so callbacks of the test screen's init reach Unity on this activity.
        unityActivity = activity;
        GarmeDexMediation.initTest(activity, apiKey);
    }

    /**
     * Uses whatever BANNER_SIZE and BANNER_POSITION currently hold, either the SDK's values or
     * those left by an earlier call to setBannerSettings or the four-argument showBanner.
     */
    public static void showBanner(final Activity activity, final String placement) {
        GarmeDexMediation.showBanner(activity, placement);
    }

    public static void showBanner(final Activity activity,
                                  final String placement,
                                  int bannerPosition,
                                  int bannerSize) {
        // Both ints are enum ordinals from Unity; bannerSize 1, for example, selects the second
        // BannerSize constant. An index out of range throws before any field is written or any
        // banner is shown.
        GarmeDexMediation.BANNER_SIZE = (BannerSize.values()[bannerSize]);
        GarmeDexMediation.BANNER_POSITION = (BannerPosition.values()[bannerPosition]);
        GarmeDexMediation.showBanner(activity, placement);
    }

    public static void hideBanner(final Activity activity) {
        GarmeDexMediation.hideBanner(activity);
    }

    public static void showVideo(final Activity activity,
                                 final String placement) {
    }

    public static void showInterstitial(final Activity activity,
                                        final String placement) {
        GarmeDexMediation.showInterstitial(activity, placement);
    }

    public static void showRewardedVideo(final Activity activity,
                                         final String placement) {
        GarmeDexMediation.showRewardedVideo(activity, placement);
    }

    public static void pause() {
        GarmeDexMediation.pause();
    }

    public static void resume() {
        GarmeDexMediation.resume();
    }

    /**
     * An index at or past the number of MediationType constants returns false without asking the
     * SDK. A negative index still reaches values() and throws.
     */
    public static boolean isAdTypeLoaded(int mediationType) {
        if (mediationType < MediationType.values().length) {
            return GarmeDexMediation.isAdTypeLoaded(MediationType.values()[mediationType]);
        }
        return false;
    }

    /**
     * The int indexes MediationType.values() directly, with no range check, so an out-of-range
     * value throws ArrayIndexOutOfBoundsException.
     */
    public static boolean isAdLocationCapped(String location, int mediationType) {
        return GarmeDexMediation.isAdLocationCapped(location, MediationType.values()[mediationType]);
    }

    public static void setLogging(boolean enabled) {
        GarmeDexMediation.setLogging(enabled);
    }

    public static void setUserConsent(boolean hasUserConsent) {
        // Falls back to the activity stored by init or initTest, which is null if neither has run
        // yet.
        setUserConsent(unityActivity, hasUserConsent);
    }


    public static void setUserConsent(Activity activity, boolean hasUserConsent) {
        GarmeDexMediation.setUserConsent(activity, hasUserConsent);
    }

    public static void setAutoFetch(boolean enabled) {
        GarmeDexMediation.setAutoFetch(enabled);
    }

    /**
     * Passing null stops forwarding, while the forwarder itself stays registered with the SDK.
     */
    public static void setListener(UnityPluginListener unityPluginListener) {
        unityPluginListenerStatic = unityPluginListener;
        GarmeDexMediation.clearListener();
        GarmeDexMediation.addListener(GARMEDEX_MEDIATION_LISTENER);
    }

    public static void setBannerAdPlacements(ArrayList<String> bannerPlacements) {
        GarmeDexMediation.setBannerAdPlacements(bannerPlacements);
    }

    public static void setInterstitialAdPlacements(ArrayList<String> interstitialPlacements) {
        GarmeDexMediation.setInterstitialAdPlacements(interstitialPlacements);
    }

    public static void setRewardedAdPlacements(ArrayList<String> rewardedPlacements) {
        GarmeDexMediation.setRewardedAdPlacements(rewardedPlacements);
    }

    /**
     * The activity argument is not used. True takes the same path as pause() and false the same
     * path as resume().
     */
    public static void onApplicationPause(Activity activity, boolean unityPause) {
        if (unityPause) {
            //Pause callback
            GarmeDexMediation.pause();
        } else {
            //Resume callback
            GarmeDexMediation.resume();
        }
    }

    /**
     * Same ordinal mapping as showBanner, without showing anything. The values stay in
     * GarmeDexMediation and apply to every banner shown afterwards.
     */
    public static void setBannerSettings(int position, int bannerSize) {
        GarmeDexMediation.BANNER_SIZE = (BannerSize.values()[bannerSize]);
        GarmeDexMediation.BANNER_POSITION = (BannerPosition.values()[position]);
    }

    public static void purchaseEvent(String amountOfMoney,
                                     String currencyCode,
                                     String productID,
                                     int quantity,
                                     String receiptId) {
        // The amount arrives as text and is parsed here; "4.99" becomes 4.99f. A string that does
        // not parse throws NumberFormatException, and a null string throws NullPointerException,
        // back to the caller.
        GarmeDexMediation.purchaseEvent(Float.valueOf(amountOfMoney), currencyCode, productID, quantity, receiptId);
    }

    public static String getUserId() {
        // Read straight from the Analytics singleton; nothing here checks whether init has run.
        return Analytics.INSTANCE.getUserId();
    }

    /**
     * Every int mediationType is a MediationType ordinal, as produced by the forwarder. In onShow,
     * width and height are 0 when the SDK's extra info leaves them out.
     */
    interface UnityPluginListener {
        void onInit(boolean success);

        void onError(String value, int mediationType, String adLocation);

        void onMediationTypeLoad(int mediationType);

        void onClose(int mediationType, String provider, String adLocation);

        void onClick(int mediationType, String provider, String adLocation);

        void onShow(int mediationType, String provider, String adLocation, int width, int height);

        void onReward(int mediationType, String provider, String adLocation);
    }
}
