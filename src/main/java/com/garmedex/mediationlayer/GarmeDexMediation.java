package com.garmedex.mediationlayer;

import android.app.Activity;

import com.garmedex.mediationlayer.delegates.GarmeDexMediationListener;
import com.garmedex.mediationlayer.providers.base.BannerPosition;
import com.garmedex.mediationlayer.providers.base.BannerSize;

import java.util.ArrayList;

/**
 * Provides functions that allow developers to <br>
 * initialize the SDK, show/hide ads, setup user's specific settings.
 */
public class GarmeDexMediation {

    /**
     * Setup Ad formats that will be used in current app
     *
     */
    public enum AD_FORMAT {
        REWARDED_VIDEO("rewardedVideo"),
        INTERSTITIAL("interstitial"),
        BANNER("banner");

        private String mValue;

        /**
         * mValue holds the lowercase label that toString returns, which differs from name(). For
         * example, REWARDED_VIDEO prints as "rewardedVideo".
         */
        AD_FORMAT(String value) {
            mValue = value;
        }

        /**
         * Code that parses these labels back must use the mValue strings, because valueOf expects
         * the constant names.
         */
        @Override
        public String toString() {
            return mValue;
        }
    }

    /**
     * Banner size that you can change before displaying banner ad.<br>
     * Default value is SMART_BANNER
     */
    public static BannerSize BANNER_SIZE = BannerSize.SMART_BANNER;

    /**
     * Banner position that you can change before a displaying banner ad.<br>
     * Default value is BOTTOM
     */
    public static BannerPosition BANNER_POSITION = BannerPosition.BOTTOM;

    /**
     * Initializes GarmeDexMediation
     *
     * @param activity The Activity from which you want to initialize GarmeDexMediation
     * @param pubKey GarmeDex Mediation Publisher Key
     */
    public static void init(Activity activity, String pubKey) {

        // With no formats given, all three are requested. To load only some of them, use the
        // varargs overload.
        GarmeDexMediationObject.INSTANCE.init(activity, pubKey, AD_FORMAT.BANNER, AD_FORMAT.INTERSTITIAL, AD_FORMAT.REWARDED_VIDEO);
    }

    /**
     * Initializes GarmeDexMediation
     *
     * @param activity The Activity from which you want to initialize GarmeDexMediation
     * @param pubKey GarmeDex Mediation Publisher Key
     * @param formats An array of Ad formats that will be used in the app
     */
    public static void init(Activity activity, String pubKey, AD_FORMAT... formats) {

        // The formats are passed through as given. An empty array or duplicate entries are handed
        // to INSTANCE unchanged.
        GarmeDexMediationObject.INSTANCE.init(activity, pubKey, formats);
    }

    /**
     * Displays a banner ad on the application screen.
     *
     * @param view GarmeDexMediationBannerView to hold AdView containing the loaded ad
     * @param placement Ad placement
     * @param size GarmeDexMediationBannerSize
     */
    public static void showBanner(GarmeDexMediationBannerView view, String placement, BannerSize size) {

        // Size and position are written to shared static fields before the call, because
        // showBanner reads them from there and does not take them as arguments. Keep this order:
        // setting them after the call would apply them only to the next banner.
        GarmeDexMediationObject.BANNER_SIZE = size;
        // Position is copied from the public BANNER_POSITION at call time, so a later change to
        // that field does not affect this banner.
        GarmeDexMediationObject.BANNER_POSITION = BANNER_POSITION;
        // Both static fields stay set after the call. Every other overload overwrites both, so no
        // value from an earlier call carries over.
        GarmeDexMediationObject.INSTANCE.showBanner(view, placement);
    }

    /**
     * Displays a banner ad on the application screen.
     *
     * @param view GarmeDexMediationBannerView to hold AdView containing the loaded ad
     * @param placement Ad placement
     * @param position BannerPosition
     */
    public static void showBanner(GarmeDexMediationBannerView view, String placement, BannerPosition position) {

        // Size is copied from the public BANNER_SIZE default at call time, so changing that field
        // later only affects banners shown afterwards.
        GarmeDexMediationObject.BANNER_SIZE = BANNER_SIZE;
        GarmeDexMediationObject.BANNER_POSITION = position;
        GarmeDexMediationObject.INSTANCE.showBanner(view, placement);
    }

    /**
     * Displays a banner ad on the application screen.
     *
     * @param view GarmeDexMediationBannerView to hold AdView containing the loaded ad
     * @param placement Ad placement
     * @param position BannerPosition
     * @param size GarmeDexMediationBannerSize
     */
    public static void showBanner(GarmeDexMediationBannerView view, String placement, BannerPosition position, BannerSize size) {

        GarmeDexMediationObject.BANNER_SIZE = size;
        GarmeDexMediationObject.BANNER_POSITION = position;
        GarmeDexMediationObject.INSTANCE.showBanner(view, placement);
    }

    /**
     *
     * @return SDK Package Version Number
     */
    public static String getVersionCode() {

        // This is a fixed literal, separate from getVersion(), which asks INSTANCE. Bump it by
        // hand with each release; nothing here keeps the two in step.
        return String.valueOf(212000);
    }

    /**
     * Display a banner ad on the application screen.
     *
     * @param view GarmeDexMediationBannerView to hold AdView containing the loaded ad.
     * @param placement Ad placement.
     */
    public static void showBanner(GarmeDexMediationBannerView view, String placement) {

        // Both values are copied from the public defaults, SMART_BANNER and BOTTOM unless the app
        // has changed them.
        GarmeDexMediationObject.BANNER_SIZE = BANNER_SIZE;
        GarmeDexMediationObject.BANNER_POSITION = BANNER_POSITION;
        GarmeDexMediationObject.INSTANCE.showBanner(view, placement);
    }

    /**
     * Displays a banner ad on the application screen.
     *
     * @param activity Activity that contains the banner ad.
     * @param placement Ad placement
     * @param size GarmeDexMediationBannerSize
     */
    public static void showBanner(Activity activity, String placement, BannerSize size) {

        // The Activity overloads follow the same rule: write both shared fields first, then show.
        GarmeDexMediationObject.BANNER_SIZE = size;
        GarmeDexMediationObject.BANNER_POSITION = BANNER_POSITION;
        GarmeDexMediationObject.INSTANCE.showBanner(activity, placement);
    }

    /**
     * Display a banner ad on the application screen.
     *
     * @param activity Activity that contains the banner ad.
     * @param placement Ad placement
     * @param position BannerPosition
     */
    public static void showBanner(Activity activity, String placement, BannerPosition position) {

        GarmeDexMediationObject.BANNER_SIZE = BANNER_SIZE;
        GarmeDexMediationObject.BANNER_POSITION = position;
        GarmeDexMediationObject.INSTANCE.showBanner(activity, placement);
    }

    /**
     * Display a banner ad on the application screen.
     *
     * @param activity Activity that contains the banner ad
     * @param placement Ad placement
     * @param position BannerPosition
     * @param size GarmeDexMediationBannerSize
     */
    public static void showBanner(Activity activity, String placement, BannerPosition position, BannerSize size) {

        GarmeDexMediationObject.BANNER_SIZE = size;
        GarmeDexMediationObject.BANNER_POSITION = position;
        GarmeDexMediationObject.INSTANCE.showBanner(activity, placement);
    }

    /**
     * Displays a banner ad on the application screen.
     *
     * @param activity The Activity that contains the banner ad.
     * @param placement Ad placement
     */
    public static void showBanner(Activity activity, String placement) {

        // Both fields are refreshed from the public defaults, so a size or position passed to an
        // earlier overload is not reused here.
        GarmeDexMediationObject.BANNER_SIZE = BANNER_SIZE;
        GarmeDexMediationObject.BANNER_POSITION = BANNER_POSITION;
        GarmeDexMediationObject.INSTANCE.showBanner(activity, placement);
    }

    /**
     * Hide a banner ad on the application screen.
     *
     * @param view GarmeDexMediationBannerView used to display banner ad.
     */
    public static void hideBanner(GarmeDexMediationBannerView view) {

        GarmeDexMediationObject.INSTANCE.hideBanner(view);
    }

    /**
     * Hide a banner ad on the application screen.
     *
     * @param activity  Activity used to display banner ad.
     */
    public static void hideBanner(Activity activity) {

        GarmeDexMediationObject.INSTANCE.hideBanner(activity);
    }

    /**
     * Displays a full screen interstitial ad.
     *
     * @param activity The Activity that contains the interstitial ad.
     * @param placement Ad placement
     */
    public static void showInterstitial(Activity activity, String placement) {

        GarmeDexMediationObject.INSTANCE.showInterstitial(activity, placement);
    }

    /**
     * Displays a rewarded video ad.
     *
     * @param activity The Activity that contains the rewarded ad
     * @param placement Ad placement
     */
    public static void showRewardedVideo(Activity activity, String placement) {

        GarmeDexMediationObject.INSTANCE.showRewardedVideo(activity, placement);
    }

    /**
     * Pause ads on your application.
     */
    public static void pause() {

        GarmeDexMediationObject.INSTANCE.pause();
    }

    /**
     * Resume ads on your application.
     */
    public static void resume() {

        GarmeDexMediationObject.INSTANCE.resume();
    }

    /**
     * Use this method to check if an ad with the specified type is loaded and can be displayed.
     *
     * @param type MediationType
     * @return boolean
     */
    public static boolean isAdTypeLoaded(MediationType type) {

        // Each call queries INSTANCE directly, and nothing is cached in this class.
        return GarmeDexMediationObject.INSTANCE.isAdTypeLoaded(type);
    }

    /**
     * Use this method to check if an ad with specified type and placement is capped.
     *
     * @param placement String an ad placement
     * @param type MediationType an ad type
     *
     * @return boolean
     */
    public static boolean isAdLocationCapped(String placement, MediationType type) {

        return GarmeDexMediationObject.INSTANCE.isAdLocationCapped(placement, type);
    }

    /**
     * Initializes GarmeDexMediation with test Ads
     *
     * @param activity The Activity from which you want to initialize GarmeDexMediation
     * @param pubKey Mediation Publisher Key
     */
    public static void initTest(Activity activity, String pubKey) {

        // Unlike init, this overload takes no format list. Which formats load in test mode is
        // decided by INSTANCE.
        GarmeDexMediationObject.INSTANCE.initTest(activity, pubKey);
    }

    /**
     * Enable or Disable logging.
     *
     * @param enable boolean to enable or disable logging
     */
    public static void setLogging(boolean enable) {

        GarmeDexMediationObject.INSTANCE.setLogging(enable);
    }

    /**
     * Enable or Disable auto fetch
     *
     * @param enable boolean to enable or disable auto fetch
     */
    public static void setAutoFetch(boolean enable) {

        GarmeDexMediationObject.INSTANCE.setAutoFetch(enable);
    }

    /**
     * Get the current version GarmeDex Mediation
     *
     * @return current version GarmeDexMediation
     */
    public static String getVersion() {

        return GarmeDexMediationObject.INSTANCE.getVersion();
    }

    /**
     * Check if GarmeDexMediation is initialized
     *
     * @return true if mediation is initialized, false otherwise.
     */
    public static boolean isInitialized() {

        return GarmeDexMediationObject.INSTANCE.isInitialized();
    }

    /**
     * Add listener for different mediation callbacks
     *
     * @param listener Listener
     */
    public static void addListener(GarmeDexMediationListener listener) {

        // This and the other listener methods only forward to INSTANCE. Whether a repeated
        // listener is added twice depends on INSTANCE.
        GarmeDexMediationObject.INSTANCE.addListener(listener);
    }

    /**
     * Delete the specified listener
     *
     * @param listener Listener
     */
    public static void removeListener(GarmeDexMediationListener listener) {

        GarmeDexMediationObject.INSTANCE.removeListener(listener);
    }

    /**
     * Delete all listeners
     */
    public static void clearListener() {

        GarmeDexMediationObject.INSTANCE.clearListener();
    }

    /**
     * Sets the banner ad placements.
     *
     * @param list String Array List of placements
     */
    public static void setBannerAdPlacements(ArrayList<String> list) {

        // The caller's list object is handed over as is. Mutating it after this call may change
        // what INSTANCE sees.
        GarmeDexMediationObject.INSTANCE.setBannerAdPlacements(list);
    }

    /**
     * Sets the interstitial ad placements.
     *
     * @param list String Array List of placements
     */
    public static void setInterstitialAdPlacements(ArrayList<String> list) {

        GarmeDexMediationObject.INSTANCE.setInterstitialAdPlacements(list);
    }

    /**
     * Sets the rewarded ad placements.
     *
     * @param list String Array List of placements
     */
    public static void setRewardedAdPlacements(ArrayList<String> list) {

        GarmeDexMediationObject.INSTANCE.setRewardedAdPlacements(list);
    }

    /**
     *
     * @return Returns boolean user consent.
     */
    public static boolean getUserConsent() {

        return GarmeDexMediationObject.INSTANCE.getUserConsent();
    }

    /**
     * Set user consent, is user willing to get personalized ads
     *
     * @param activity Activity From which you call the method
     * @param userConsent Boolean false or true
     */
    public static void setUserConsent(Activity activity, boolean userConsent) {

        // The Activity is passed along with the consent flag. getUserConsent reads the value back
        // from INSTANCE, not from here.
        GarmeDexMediationObject.INSTANCE.setUserConsent(activity, userConsent);
    }

    /**
     * Send purchase event to GarmeDexMediation
     *
     * @param price Float Current price of the item
     * @param currency String Item currency
     * @param productID String Product ID
     * @param transactionID String Transaction ID
     */
    public static void purchaseEvent(Float price, String currency, String productID, String transactionID) {

        // Quantity defaults to 1 here. The other overload takes a boxed Integer, so callers can
        // pass null there but not here.
        purchaseEvent(price, currency, productID, 1, transactionID);
    }

    /**
     * Send purchase event to GarmeDexMediation
     *
     * @param price Float Current price of the item
     * @param currency String Item currency
     * @param productID String Product ID
     * @param quantity Integer Quantity of the item purchased
     * @param transactionID String Transaction ID
     */
    public static void purchaseEvent(Float price, String currency, String productID, Integer quantity, String transactionID) {

        // The arguments are passed on unchecked. Null price or quantity, a zero price and a
        // repeated transactionID all reach INSTANCE as given.
        GarmeDexMediationObject.INSTANCE.purchaseEvent(price, currency, productID, quantity, transactionID);
    }
}
