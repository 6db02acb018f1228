/*
 * Holds the fully qualified names of ad adapter classes as strings, grouped into entry classes,
 * banner classes, interstitial and video classes, and rewarded classes. Every name is built by
 * joining one of two package roots with a class name, or with a provider subpackage and a class
 * name. MediationNames turns a numeric network id into one of the MAIN_ constants, and the four
 * static getters give callers the arrays. Three getters return the shared arrays themselves, while
 * getInterVideoClazzes returns a fresh copy.
 */
package com.garmedex.mediationlayer.providers.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This Class solves the names of the Mediations
 */
public final class ClazzesMediation {

    /**
     * Root for the GarmeDex adapters, which sit directly under it with no provider subpackage. For
     * example, appending ".GarmeDexCrossBannerMediation" gives
     * "com.garmedex.mediationlayer.cc.adapters.GarmeDexCrossBannerMediation". Because this and
     * every name built from it are compile-time constants, Java inlines them into classes that use
     * them, so changing the value needs those classes to be recompiled too.
     */
    public static final String PACKAGE_MEDIATION_SDK = "com.garmedex.mediationlayer.cc.adapters";
    /**
     * Root for the third-party providers, where each name adds a lowercase subpackage and then the
     * class. For example, ".admob.AdmobMediation" gives
     * "com.garmedex.mediationlayer.providers.admob.AdmobMediation".
     */
    public static final String PACKAGE_MEDIATION_PREFIX = "com.garmedex.mediationlayer.providers";

    /**
     * The GarmeDex entry point sits in the SDK adapters package and not under the providers prefix,
     * unlike every other MAIN_ constant.
     */
    static final String MAIN_GARMEDEX = PACKAGE_MEDIATION_SDK + ".NoGarmeDexMediation";
    /**
     * The package-private MAIN_ constants are read by
     * MediationNames.convertMediationIntToClassMain. The MEDIATIONS array below spells out the
     * same strings again instead of using these constants, so renaming an entry class means
     * changing it in both places.
     */
    static final String MAIN_ADMOB = PACKAGE_MEDIATION_PREFIX + ".admob.AdmobMediation";
    /**
     * AdColony has a banner, a video and a rewarded adapter, and its interstitial slot is the
     * video class.
     */
    static final String MAIN_ADCOLONY = PACKAGE_MEDIATION_PREFIX + ".adcolony.AdColonyMediation";
    static final String MAIN_UNITYADS = PACKAGE_MEDIATION_PREFIX + ".unityads.UnityAdsMediation";
    static final String MAIN_VUNGLE = PACKAGE_MEDIATION_PREFIX + ".vungle.VungleMediation";
    static final String MAIN_CHARTBOOST = PACKAGE_MEDIATION_PREFIX + ".chartboost.ChartboostMediation";
    static final String MAIN_APPLOVIN = PACKAGE_MEDIATION_PREFIX + ".applovin.ApplovinMediation";
    static final String MAIN_FACEBOOK = PACKAGE_MEDIATION_PREFIX + ".facebook.FacebookMediation";
    static final String MAIN_IRONSOURCE = PACKAGE_MEDIATION_PREFIX + ".ironsource.IronsourceMediation";
    /**
     * Amazon Ads has banner and interstitial adapters but no rewarded name.
     */
    static final String MAIN_AMAZONADS = PACKAGE_MEDIATION_PREFIX + ".amazonads.AmazonAdsMediation";
    static final String MAIN_FYBER = PACKAGE_MEDIATION_PREFIX + ".fyber.FyberMediation";
    static final String MAIN_MINTEGRAL = PACKAGE_MEDIATION_PREFIX + ".mintegral.MintegralMediation";
    static final String MAIN_SMART = PACKAGE_MEDIATION_PREFIX + ".smartad.SmartAdMediation";
    /**
     * Spotx appears only in MEDIATIONS and INTERSTITIAL, with no banner or rewarded adapter name.
     */
    static final String MAIN_SPOTX = PACKAGE_MEDIATION_PREFIX + ".spotx.SpotxMediation";
    static final String MAIN_PANGLE = PACKAGE_MEDIATION_PREFIX + ".pangle.PangleMediation";
    static final String MAIN_MYTARGET = PACKAGE_MEDIATION_PREFIX + ".mytarget.MyTargetMediation";
    /**
     * TapJoy has interstitial and rewarded adapters but no banner name.
     */
    static final String MAIN_TAPJOY = PACKAGE_MEDIATION_PREFIX + ".tapjoy.TapJoyMediation";

    /**
     * Names of the Banner Adapter Class from Providers
     */
    private static final String[] BANNER = {
            PACKAGE_MEDIATION_PREFIX + ".admob.AdmobBannerMediation",
            PACKAGE_MEDIATION_SDK + ".GarmeDexGeneralBannerMediation",
            PACKAGE_MEDIATION_PREFIX + ".facebook.FacebookBannerMediation",
            PACKAGE_MEDIATION_PREFIX + ".unityads.UnityAdsBannerMediation",
            PACKAGE_MEDIATION_PREFIX + ".applovin.ApplovinBannerMediation",
            PACKAGE_MEDIATION_SDK + ".GarmeDexCrossBannerMediation",
            PACKAGE_MEDIATION_SDK + ".GarmeDexCustomBannerMediation",
            PACKAGE_MEDIATION_PREFIX + ".amazonads.AmazonAdsBannerMediation",
            PACKAGE_MEDIATION_PREFIX + ".fyber.FyberBannerMediation",
            PACKAGE_MEDIATION_PREFIX + ".mintegral.MintegralBannerMediation",
            PACKAGE_MEDIATION_PREFIX + ".smartad.SmartAdBannerMediation",
            PACKAGE_MEDIATION_PREFIX + ".adcolony.AdColonyBannerMediation",
            PACKAGE_MEDIATION_PREFIX + ".mytarget.MyTargetBannerMediation"
    };

    /**
     * Names of the Interstitial and Video Adapter Class from Providers
     */
    private static final String[] INTERSTITIAL = {
            PACKAGE_MEDIATION_PREFIX + ".admob.AdmobInterstitialMediation",
            PACKAGE_MEDIATION_SDK + ".GarmeDexGeneralInterstitialMediation",
            PACKAGE_MEDIATION_PREFIX + ".facebook.FacebookInterstitialMediation",
            PACKAGE_MEDIATION_SDK + ".GarmeDexCrossInterstitialMediation",
            PACKAGE_MEDIATION_SDK + ".GarmeDexCustomInterstitialMediation",
            PACKAGE_MEDIATION_PREFIX + ".ironsource.IronsourceInterstitialMediation",
            /************
             * VIDEO MEDIATIONS
             ************/
            PACKAGE_MEDIATION_PREFIX + ".adcolony.AdColonyVideoMediation",
            PACKAGE_MEDIATION_PREFIX + ".unityads.UnityAdsVideoMediation",
            PACKAGE_MEDIATION_PREFIX + ".vungle.VungleVideoMediation",
            PACKAGE_MEDIATION_PREFIX + ".chartboost.ChartboostVideoMediation",
            PACKAGE_MEDIATION_PREFIX + ".applovin.ApplovinVideoMediation",
            PACKAGE_MEDIATION_PREFIX + ".amazonads.AmazonAdsInterstitialMediation",
            PACKAGE_MEDIATION_PREFIX + ".fyber.FyberInterstitialMediation",
            PACKAGE_MEDIATION_PREFIX + ".mintegral.MintegralInterstitialMediation",
            PACKAGE_MEDIATION_PREFIX + ".smartad.SmartAdInterstitialMediation",
            PACKAGE_MEDIATION_PREFIX + ".spotx.SpotxInterstitialMediation",
            PACKAGE_MEDIATION_SDK + ".GarmeDexCrossVideoMediation",
            PACKAGE_MEDIATION_SDK + ".GarmeDexCustomVideoMediation",
            PACKAGE_MEDIATION_PREFIX + ".pangle.PangleInterstitialMediation",
            PACKAGE_MEDIATION_PREFIX + ".mytarget.MyTargetInterstitialMediation",
            PACKAGE_MEDIATION_PREFIX + ".tapjoy.TapJoyInterstitialMediation",
    };

    /**
     * Names of the Rewarded Adapter Class from Providers
     */
    private static final String[] REWARDED = {
            PACKAGE_MEDIATION_PREFIX + ".admob.AdmobRewardedMediation",
            PACKAGE_MEDIATION_PREFIX + ".adcolony.AdColonyRewardedMediation",
            PACKAGE_MEDIATION_PREFIX + ".unityads.UnityAdsRewardedMediation",
            PACKAGE_MEDIATION_PREFIX + ".vungle.VungleRewardedMediation",
            PACKAGE_MEDIATION_PREFIX + ".facebook.FacebookRewardedMediation",
            PACKAGE_MEDIATION_PREFIX + ".chartboost.ChartboostRewardedMediation",
            PACKAGE_MEDIATION_PREFIX + ".applovin.ApplovinRewardedMediation",
            PACKAGE_MEDIATION_PREFIX + ".ironsource.IronsourceRewardedMediation",
            PACKAGE_MEDIATION_PREFIX + ".fyber.FyberRewardedMediation",
            PACKAGE_MEDIATION_PREFIX + ".mintegral.MintegralRewardedMediation",
            PACKAGE_MEDIATION_SDK + ".GarmeDexCrossRewardedMediation",
            PACKAGE_MEDIATION_SDK + ".GarmeDexCustomRewardedMediation",
            PACKAGE_MEDIATION_PREFIX + ".pangle.PangleRewardedMediation",
            PACKAGE_MEDIATION_PREFIX + ".mytarget.MyTargetRewardedMediation",
            PACKAGE_MEDIATION_PREFIX + ".tapjoy.TapJoyRewardedMediation",

    };

    /**
     * Array including all the names of entry Adapter Class
     */
    private static final String[] MEDIATIONS = {

            PACKAGE_MEDIATION_PREFIX + ".admob.AdmobMediation",
            PACKAGE_MEDIATION_SDK + ".NoGarmeDexMediation",
            PACKAGE_MEDIATION_PREFIX + ".adcolony.AdColonyMediation",
            PACKAGE_MEDIATION_PREFIX + ".unityads.UnityAdsMediation",
            PACKAGE_MEDIATION_PREFIX + ".vungle.VungleMediation",
            PACKAGE_MEDIATION_PREFIX + ".applovin.ApplovinMediation",
            PACKAGE_MEDIATION_PREFIX + ".chartboost.ChartboostMediation",
            PACKAGE_MEDIATION_PREFIX + ".facebook.FacebookMediation",
            PACKAGE_MEDIATION_PREFIX + ".ironsource.IronsourceMediation",
            PACKAGE_MEDIATION_PREFIX + ".amazonads.AmazonAdsMediation",
            PACKAGE_MEDIATION_PREFIX + ".fyber.FyberMediation",
            PACKAGE_MEDIATION_PREFIX + ".mintegral.MintegralMediation",
            PACKAGE_MEDIATION_PREFIX + ".smartad.SmartAdMediation",
            PACKAGE_MEDIATION_PREFIX + ".spotx.SpotxMediation",
            PACKAGE_MEDIATION_PREFIX + ".pangle.PangleMediation",
            PACKAGE_MEDIATION_PREFIX + ".mytarget.MyTargetMediation",
            PACKAGE_MEDIATION_PREFIX + ".tapjoy.TapJoyMediation",
    };

    /**
     * Returns the private array itself rather than a copy. A caller that writes into an element
     * changes what every later caller of this method sees.
     */
    public static String[] getBannerClazzes() {
        return BANNER;
    }

    /**
     * Returns the shared array without copying it. Its order starts with the AdMob entry and then
     * the GarmeDex one, which differs from the order of the MAIN_ declarations above. Code that
     * indexes into it depends on the array order, not on the constants.
     */
    public static String[] getMediationsClazzes() {
        return MEDIATIONS;
    }

    /**
     * Returns the shared rewarded array without copying it, so the caution on getBannerClazzes
     * applies here as well.
     */
    public static String[] getRewardedClazzes() {
        return REWARDED;
    }

    /**
     * Unlike the other getters, this copies INTERSTITIAL through a list into a new array with the
     * same 21 names in the same order. A caller can edit the result without touching the class's
     * own data.
     */
    public static String[] getInterVideoClazzes() {
        List<String> strings = new ArrayList<>();
        Collections.addAll(strings, INTERSTITIAL);
        // Passing an array of exactly the list's size lets toArray fill and return that array
        // instead of allocating another one.
        return strings.toArray(new String[strings.size()]);
    }
}
