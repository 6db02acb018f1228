/*
 * Builds the ordered list of key/value parameters for an ad request. The constructors first add an
 * OS entry and a format code taken from the ad type, then the device user agent when a Context is
 * given, and then the caller's values. add replaces an existing key, while the constructors append
 * without checking for duplicates. getNetwork reads the network entry back from this list, and get
 * exposes the list itself, so changing it changes the configuration.
 */
package com.garmedex.mediationlayer.cc;

import android.content.Context;
import android.os.Build;
import android.util.Pair;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garmedex.mediationlayer.MediationType;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public final class AdConfig {

    public static final String KEY_NETWORK = "idnetwork";

    private static final String KEY_SO = "so";
    private static final String KEY_SO_ANDROID = "2";
    private static final String KEY_FORMAT = "format";
    private static final String KEY_BUNDLE = "bundle";
    private static final String KEY_FILTER_UA = "filtroUA";

    public static final String KEY_HASHAPP = "hashapp";
    public static final String KEY_CAMPAIGN = "hashcmpg";

    private final MediationType adType;
    private final List<Pair<String, String>> pairs = new ArrayList<>();


    /**
     * Collects pairs, and build then picks the constructor with or without a Context; the path
     * without a Context leaves out the user agent entry. The builder's pairs are appended into the
     * config's own list through addAll.
     */
    public static final class Builder {
        private final Context context;
        private final MediationType adType;
        private final List<Pair<String, String>> pairs = new ArrayList<>();

        public Builder(Context context, MediationType adType) {
            this.context = context;
            this.adType = adType;
        }

        @Deprecated
        public Builder(MediationType adType) {
            this.context = null;
            this.adType = adType;
        }

        public Builder add(String key, String value) {
            pairs.add(new Pair<>(key, value));
            return this;
        }

        public AdConfig build() {
            if (context != null) {
                return new AdConfig(context, adType, pairs);
            } else {
                return new AdConfig(adType, pairs);
            }
        }
    }

    /**
     * Adds OS and format first and the user agent after them, so caller values added later sit
     * after all three in the list.
     */
    private AdConfig(Context context, MediationType type) {
        this.adType = type;
        pairs.clear();
        pairs.add(new Pair<>(KEY_SO, KEY_SO_ANDROID));
        pairs.add(new Pair<>(KEY_FORMAT, convertAdTypeToBackendType(type)));
        addUserAgent(context);
    }

    @Deprecated
    private AdConfig(MediationType type) {
        this.adType = type;
        pairs.clear();
        pairs.add(new Pair<>(KEY_SO, KEY_SO_ANDROID));
        pairs.add(new Pair<>(KEY_FORMAT, convertAdTypeToBackendType(type)));
    }

    @Deprecated
    public AdConfig(MediationType type, String packageName) {
        this(type);
        pairs.add(new Pair<>(KEY_BUNDLE, packageName));
    }

    public AdConfig(Context context, MediationType type, String packageName) {
        this(context, type);
        pairs.add(new Pair<>(KEY_BUNDLE, packageName));
    }

    @Deprecated
    public AdConfig(MediationType type, List<Pair<String, String>> values) {
        this(type);
        pairs.addAll(values);
    }

    public AdConfig(Context context, MediationType type, List<Pair<String, String>> values) {
        this(context, type);
        pairs.addAll(values);
    }

    public MediationType getType() {
        return this.adType;
    }

    /**
     * Scans every pair in order; the first idnetwork value that equals the CROSS or CUSTOM code as
     * text decides, and values matching neither are skipped. With no match, such as a list with no
     * idnetwork key, the result is GENERAL.
     */
    public NetworkType getNetwork() {
        for (Pair<String, String> pair : pairs) {
            if (KEY_NETWORK.equals(pair.first)) {
                try {
                    if (String.valueOf(NetworkType.CROSS.getType()).equals(pair.second)) {
                        return NetworkType.CROSS;
                    }
                    if (String.valueOf(NetworkType.CUSTOM.getType()).equals(pair.second)) {
                        return NetworkType.CUSTOM;
                    }
                } catch (Exception ignore) {
                }
            }
        }
        return NetworkType.GENERAL;
    }

    /**
     * Removes only the first earlier pair with the same key, breaking at once so the list is not
     * changed while iteration goes on, then appends the new value at the end. A null value is
     * stored as the text "null" by String.valueOf.
     */
    public void add(String key, Object value) {
        for (Pair<String, String> pair : pairs) {
            if (pair.first.equals(key)) {
                pairs.remove(pair);
                break;
            }
        }
        pairs.add(new Pair<>(key, String.valueOf(value)));
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Pair<String, String>> get() {
        return pairs;
    }

    /**
     * Reads the default user agent: on API 17 and later from WebSettings, on older versions
     * through the hidden WebSettings constructor by reflection, and from a newly created WebView
     * if that throws. The result goes through add, so calling this again replaces the earlier
     * entry.
     */
    @Deprecated
    public void addUserAgent(Context context) {
        // Without a context that passes the check, no entry is added.
        if (!PreConditions.checkContext(context)) return;

        String userAgent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } else {
            try {
                Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
                constructor.setAccessible(true);
                try {
                    WebSettings settings = constructor.newInstance(context, null);
                    userAgent = settings.getUserAgentString();
                } finally {
                    // Accessibility is restored in finally whether or not the instance could be
                    // created.
                    constructor.setAccessible(false);
                }
            } catch (Exception e) {
                WebView webview = new WebView(context);
                userAgent = webview.getSettings().getUserAgentString();
            }
        }
        add(KEY_FILTER_UA, userAgent);
    }

    /**
     * Maps each listed ad type to its string format code; any other type yields "-1".
     */
    static String convertAdTypeToBackendType(MediationType type) {
        String result;
        switch (type) {
            case BANNER:
                result = "1";
                break;

            case INTERSTITIAL:
                result = "2";
                break;

            case VIDEO:
                result = "3";
                break;

            case REWARDED_VIDEO:
                result = "4";
                break;
            case AUTO:
                result = "5";
                break;
            default:
                result = "-1";
        }
        return result;
    }

    /**
     * Each pair of factories differs only in whether a Context is passed; the deprecated ones
     * leave out the user agent.
     */
    @Deprecated
    static AdConfig createBanner() {
        return new AdConfig(MediationType.BANNER);
    }

    static AdConfig createBanner(Context context) {
        return new AdConfig(context, MediationType.BANNER);
    }

    @Deprecated
    static AdConfig createInterstitial() {
        return new AdConfig(MediationType.INTERSTITIAL);
    }

    static AdConfig createInterstitial(Context context) {
        return new AdConfig(context, MediationType.INTERSTITIAL);
    }

    @Deprecated
    static AdConfig createVideo() {
        return new AdConfig(MediationType.VIDEO);
    }

    static AdConfig createVideo(Context context) {
        return new AdConfig(context, MediationType.VIDEO);
    }

    @Deprecated
    static AdConfig createRewarded() {
        return new AdConfig(MediationType.REWARDED_VIDEO);
    }

    static AdConfig createRewarded(Context context) {
        return new AdConfig(context, MediationType.REWARDED_VIDEO);
    }

}
