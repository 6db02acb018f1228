/*
 * Defines one integer id per ad network, from 1001 to 1025, and converts an id into either its
 * entry adapter class name from ClazzesMediation or a display name. getMediationNames builds the
 * list of ids it offers, and the two converters are plain switch statements. An id with no case
 * gives "" from the class-name converter and "Not supported" from the display-name converter.
 */
package com.garmedex.mediationlayer.providers.base;

/**
 * This Class solves the names of the Mediations
 */
public final class MediationNames {

    /**
     * Every id has its own value because both converters use these constants as case labels, and
     * Java rejects a switch with two equal labels. A duplicated value would therefore stop the
     * class from compiling.
     */
    public static final int MEDIATION_GARMEDEX = 1001;
    public static final int MEDIATION_ADMOB = 1002;
    public static final int MEDIATION_ADCOLONY = 1003;
    public static final int MEDIATION_UNITYADS = 1004;
    public static final int MEDIATION_VUNGLE = 1005;
    @Deprecated
    private static final int MEDIATION_KIIP = 1006;
    public static final int MEDIATION_CHARTBOOST = 1007;
    public static final int MEDIATION_APPLOVIN = 1008;
    public static final int MEDIATION_FACEBOOK = 1009;
    /**
     * Cross promo (1010) is not returned by getMediationNames and has no case in either converter.
     * It therefore maps to "" and to "Not supported".
     */
    @Deprecated
    public static final int MEDIATION_CROSSPROMO = 1010;
    public static final int MEDIATION_CUSTOMCAMPAIGN = 1011;
    /**
     * InMobi and StartApp are still returned by getMediationNames and have display names. However,
     * convertMediationIntToClassMain has no case for them, so their class name comes back as "".
     */
    @Deprecated
    public static final int MEDIATION_INMOBI = 1012;
    @Deprecated
    public static final int MEDIATION_STARTAPP = 1013;
    /**
     * Mobvista, HyprMX and MoPub are absent from getMediationNames and from both converters.
     */
    @Deprecated
    public static final int MEDIATION_MOBVISTA = 1014;
    @Deprecated
    public static final int MEDIATION_HYPRMX = 1015;
    @Deprecated
    public static final int MEDIATION_MOPUB = 1016;
    public static final int MEDIATION_IRONSOURCE = 1017;
    public static final int MEDIATION_AMAZONADS = 1018;
    public static final int MEDIATION_FYBER = 1019;
    public static final int MEDIATION_MINTEGRAL = 1020;
    public static final int MEDIATION_SMART = 1021;
    public static final int MEDIATION_SPOTX = 1022;
    public static final int MEDIATION_PANGLE = 1023;
    public static final int MEDIATION_MYTARGET = 1024;
    public static final int MEDIATION_TAPJOY = 1025;

    /**
     * The private constructor blocks instances, so the class is used only through its static
     * members.
     */
    private MediationNames() {
    }

    /**
     * Array including all the constants for mediations
     *
     * @return An array with all the intergers for mediation actually on the project
     */
    public static int[] getMediationNames() {
        // Builds a new array on each call, so a caller may change it freely. It holds 20 ids and
        // leaves out 1006, 1010, 1014, 1015 and 1016.
        return new int[]{
                MEDIATION_GARMEDEX,
                MEDIATION_ADMOB,
                MEDIATION_ADCOLONY,
                MEDIATION_UNITYADS,
                MEDIATION_VUNGLE,
                MEDIATION_CHARTBOOST,
                MEDIATION_APPLOVIN,
                MEDIATION_FACEBOOK,
                MEDIATION_CUSTOMCAMPAIGN,

                MEDIATION_INMOBI,
                MEDIATION_STARTAPP,
                MEDIATION_IRONSOURCE,
                MEDIATION_AMAZONADS,
                MEDIATION_FYBER,
                MEDIATION_MINTEGRAL,
                MEDIATION_SMART,
                MEDIATION_SPOTX,
                MEDIATION_PANGLE,
                MEDIATION_MYTARGET,
                MEDIATION_TAPJOY,
        };
    }

    /**
     * Custom campaigns share the GarmeDex entry class. An unknown identifier gives an empty string
     * rather than null, so callers have to test for empty.
     */
    public static String convertMediationIntToClassMain(int mediation) {
        switch (mediation) {
            case MEDIATION_GARMEDEX:
                return ClazzesMediation.MAIN_GARMEDEX;
            case MEDIATION_ADMOB:
                return ClazzesMediation.MAIN_ADMOB;
            case MEDIATION_ADCOLONY:
                return ClazzesMediation.MAIN_ADCOLONY;
            case MEDIATION_UNITYADS:
                return ClazzesMediation.MAIN_UNITYADS;
            case MEDIATION_VUNGLE:
                return ClazzesMediation.MAIN_VUNGLE;
            case MEDIATION_CHARTBOOST:
                return ClazzesMediation.MAIN_CHARTBOOST;
            case MEDIATION_APPLOVIN:
                return ClazzesMediation.MAIN_APPLOVIN;
            case MEDIATION_FACEBOOK:
                return ClazzesMediation.MAIN_FACEBOOK;
            case MEDIATION_CUSTOMCAMPAIGN:
                return ClazzesMediation.MAIN_GARMEDEX;
            case MEDIATION_IRONSOURCE:
                return ClazzesMediation.MAIN_IRONSOURCE;
            case MEDIATION_AMAZONADS:
                return ClazzesMediation.MAIN_AMAZONADS;
            case MEDIATION_FYBER:
                return ClazzesMediation.MAIN_FYBER;
            case MEDIATION_MINTEGRAL:
                return ClazzesMediation.MAIN_MINTEGRAL;
            case MEDIATION_SMART:
                return ClazzesMediation.MAIN_SMART;
            case MEDIATION_SPOTX:
                return ClazzesMediation.MAIN_SPOTX;
            case MEDIATION_PANGLE:
                return ClazzesMediation.MAIN_PANGLE;
            case MEDIATION_MYTARGET:
                return ClazzesMediation.MAIN_MYTARGET;
            case MEDIATION_TAPJOY:
                return ClazzesMediation.MAIN_TAPJOY;
        }
        return "";
    }

    /**
     * Provider.getHumanReadableName calls this with the id from getName, so 1021 gives "SmartAd".
     * Custom campaigns get their own label here, even though they share the GarmeDex entry class.
     */
    public static String convertMediationIntToStringName(int mediation) {
        switch (mediation) {
            case MEDIATION_GARMEDEX:
                return "Garmedex";
            case MEDIATION_ADMOB:
                return "Admob";
            case MEDIATION_ADCOLONY:
                return "AdColony";
            case MEDIATION_VUNGLE:
                return "Vungle";
            case MEDIATION_UNITYADS:
                return "UnityAds";
            case MEDIATION_CHARTBOOST:
                return "Chartboost";
            case MEDIATION_APPLOVIN:
                return "Applovin";
            case MEDIATION_FACEBOOK:
                return "Facebook";
            case MEDIATION_CUSTOMCAMPAIGN:
                return "Custom Campaign";
            case MEDIATION_INMOBI:
                return "Inmobi";
            case MEDIATION_STARTAPP:
                return "StartApp";
            case MEDIATION_IRONSOURCE:
                return "Ironsource";
            case MEDIATION_AMAZONADS:
                return "AmazonAds";
            case MEDIATION_FYBER:
                return "Fyber";
            case MEDIATION_MINTEGRAL:
                return "Mintegral";
            case MEDIATION_SMART:
                return "SmartAd";
            case MEDIATION_SPOTX:
                return "Spotx";
            case MEDIATION_PANGLE:
                return "Pangle";
            case MEDIATION_MYTARGET:
                return "MyTarget";
            case MEDIATION_TAPJOY:
                return "TapJoy";
        }
        return "Not supported";
    }
}
