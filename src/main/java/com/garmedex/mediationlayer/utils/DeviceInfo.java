/*
 * Builds the key/value parameter lists that describe the device, the app, the advertising id and
 * the consent state. It also reconciles a previously built list with values stored in
 * MediationSharedPreferences. getDeviceParams puts the getWFParams pairs first, then the device
 * and app fields. checkInfoDeviceChanged compares the current ad id, consent and tracking flag
 * with their stored copies, blanks user_id or appends a modified flag, and then stores the current
 * values. Preference lookups use the activity given here or passed in, while most device fields
 * come from the mediation singleton's activity.
 */
package com.garmedex.mediationlayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.analytics.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Class to get the device information.
 */
public class DeviceInfo {

    /**
     * Used for preference lookups and the tracking check. Screen, network, package and version
     * data use the activity held by GarmeDexMediationObject instead.
     */
    private Activity activity;

    public DeviceInfo(Activity activity){
        this.activity = activity;
    }

    /**
     * Returns a list containing the device parameters: OS, OS version, API level, Device
     * model, Screen size, Density, Localization, App version, Package ID.
     */
    public List<Pair<String, String>> getDeviceParams(){
        // Order matters: getWFParams comes first, so index 3 is user_id when that key is stored;
        // checkInfoDeviceChanged looks for it at that index.
        List<Pair<String, String>> pairs = new ArrayList<>();
        pairs.addAll(getWFParams());

        pairs.add(new Pair<>("so", "ANDROID"));
        pairs.add(new Pair<>("os_version", "" + Build.VERSION.RELEASE));
        pairs.add(new Pair<>("api_level", Build.VERSION.SDK_INT + ""));
        pairs.add(new Pair<>("dm", Build.MODEL));
        pairs.add(new Pair<>("dmake",Build.MANUFACTURER));
        // The http.agent system property, which is the runtime's default HTTP user agent string.
        pairs.add(new Pair<>("di",System.getProperty("http.agent")));
        // Diagonal in inches as a decimal string; see getScreenSizeDiagonal.
        pairs.add(new Pair<>("ssd", getScreenSizeDiagonal() + ""));
        pairs.add(new Pair<>("dpi", GarmeDexMediationObject.INSTANCE.getMediationActivity().getResources().getDisplayMetrics().densityDpi + ""));
        pairs.add(new Pair<>("net", getNet()));
        // A language name meant for display, e.g. "English", not an ISO code.
        pairs.add(new Pair<>("hl", Locale.getDefault().getDisplayLanguage()));
        pairs.add(new Pair<>("sdk_version", GarmeDexMediationObject.INSTANCE.getVersionCode()));
        // Formatted as versionName(versionCode), e.g. "1.4(14)", or empty if the package lookup
        // fails.
        pairs.add(new Pair<>("app_v", getAppVersion()));
        pairs.add(new Pair<>("bundle_id", GarmeDexMediationObject.INSTANCE.getMediationActivity().getPackageName()));
        pairs.add(new Pair<>("appHash", Analytics.INSTANCE.getAppId()));

        return pairs;
    }

    /**
     * Returns a list containing the device parameters: ad_id, lat, gdpr_consent, user_id, gdpr_apply.
     */
    public List<Pair<String, String>> getWFParams(){
        List<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair<>("ad_id", AnalyticsUtils.INSTANCE.getUserId()));
        // lat is "1" when internalIsPlayTrackingEnabled returns true for this activity, else "0".
        pairs.add(new Pair<>("lat", AnalyticsUtils.INSTANCE.internalIsPlayTrackingEnabled(activity) ? "1" : "0"));
        pairs.add(new Pair<>("gdpr_consent", GarmeDexMediationObject.INSTANCE.getUserConsent() ? "1" : "0"));

        // getStringValue skips its fallback for lmluser_id, so a missing id reads as empty. The
        // pair is then left out and gdpr_apply moves up to index 3.
        if(!MediationSharedPreferences.getStringValue("lmluser_id", activity).isEmpty()){
            pairs.add(new Pair<>("user_id", MediationSharedPreferences.getStringValue("lmluser_id", activity)));
        }

        // Always sent as "1".
        pairs.add(new Pair<>("gdpr_apply", "1"));
        return pairs;
    }

    /**
     * Returns the global device parameters list, with the user_id cleared if the device ID changed
     * and a modified flag added if the consent or lat changed.
     */
    public List<Pair<String, String>> checkInfoDeviceChanged(List<Pair<String, String>> globalDeviceParams, Activity activity){
        String currentAdId = AnalyticsUtils.INSTANCE.getUserId();
        String currentInfoConsent = GarmeDexMediationObject.INSTANCE.getUserConsent() ? "1" : "0";
        String currentLat = AnalyticsUtils.INSTANCE.internalIsPlayTrackingEnabled(activity) ? "1" : "0";

        //modifies user_id of the device parameters list only if the device ID changes
        if(!MediationSharedPreferences.getStringValue("ad_id", activity).equals(currentAdId)){
            // user_id, when it was added, is the element at index 3.
            if (globalDeviceParams.get(3).first.equals("user_id")) {
                globalDeviceParams.set(3, new Pair<>("user_id", ""));
            }
        }

        // Check if consent or lat is changed and add a modified flag
        if(!MediationSharedPreferences.getStringValue("info_consent_before", activity).equals(currentInfoConsent) ||
                !MediationSharedPreferences.getStringValue("lat", activity).equals(currentLat)){
            globalDeviceParams.add(new Pair<>("modified", "1"));
            MediationSharedPreferences.storeString("info_consent_before", currentInfoConsent, activity);
        }

        // An empty ad id is not stored, so the last non-empty id stays the reference for the next
        // comparison.
        if(currentAdId.length() > 0) {
            MediationSharedPreferences.storeString("ad_id", currentAdId, activity);
        }
        MediationSharedPreferences.storeString("info_consent", currentInfoConsent, activity);
        MediationSharedPreferences.storeString("lat", currentLat, activity);
        return globalDeviceParams;
    }

    /**
     * Reads lmluser_id without the fallback, so it returns "" when none is stored.
     */
    public String getUserId(Activity activity){
        return MediationSharedPreferences.getStringValue("lmluser_id", activity);
    }

    private String getAppVersion(){
        Context context = GarmeDexMediationObject.INSTANCE.getMediationActivity();
        String appVersion = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName + "(" + pInfo.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the stack trace is printed and the empty string is returned.
            e.printStackTrace();
        }
        return appVersion;
    }

    private String getNet(){
        ConnectivityManager connManager = (ConnectivityManager)GarmeDexMediationObject.INSTANCE.getMediationActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        String network;
        try{
            // With no active network, getActiveNetworkInfo returns null, and the resulting
            // NullPointerException yields an empty type name.
            NetworkInfo info = connManager.getActiveNetworkInfo();
            network = info.getTypeName();
        } catch(NullPointerException e){
            network = "";
            e.printStackTrace();
        }
        return network;
    }

    private double getScreenSizeDiagonal(){
        DisplayMetrics metrics = new DisplayMetrics();
        GarmeDexMediationObject.INSTANCE.getMediationActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int wi = metrics.widthPixels;
        int hi = metrics.heightPixels;

        // Pixels divided by physical dots per inch on each axis give inches. For example,
        // 1080x1920 at 420 dpi gives 2.57 and 4.57, a diagonal of about 5.24.
        double x = (double) wi / metrics.xdpi;
        double y = (double) hi / metrics.ydpi;
        return Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }

    /**
     * Checks the mediation singleton's activity, not the one held by this instance.
     */
    public static boolean screenIsPortrait(){
        return GarmeDexMediationObject.INSTANCE.getMediationActivity().getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT;
    }
}
