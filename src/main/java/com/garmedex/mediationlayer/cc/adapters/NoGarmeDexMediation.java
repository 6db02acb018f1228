/*
 * Singleton holding the GarmeDex constants and helpers the adapters share. It always reports its
 * dependencies as present, along with a fixed version string. It builds the ad request from a
 * provider's config, derives the analytics params from that request and the config, and reads the
 * device's default user agent for the request.
 */
package com.garmedex.mediationlayer.cc.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Pair;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.cc.AdConfig;
import com.garmedex.mediationlayer.mediationadapters.interfaces.DependencyInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.VersionInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * A single-element enum, so every adapter uses the same INSTANCE.
 */
public enum NoGarmeDexMediation implements DependencyInterface, VersionInterface {
    INSTANCE;

    static final String KEY_BUNDLE = "bundle";
    static final String KEY_ECPM = "ecpm";
    /**
     * KEY_ID, KEY_HASH and KEY_ECPM name fields read from the provider config; KEY_HASH and
     * KEY_ECPM also name request params.
     */
    static final String KEY_ID = "hash";
    static final String KEY_SSP_ID = "spp_id";
    static final String KEY_HASH = "hashcmpg";
    static final String KEY_FILTER_UA = "filtroUA";
    static final String KEY_ORIENTATION = "orientation";
    static final String KEY_USERID = "idfa";
    /**
     * Network ids; subclasses return them from getMobusiNetwork and getName.
     */
    static final int NETWORK_GENERAL = 1001;
    static final int NETWORK_CROSS = 1010;
    public static final int NETWORK_CUSTOM = 1011;


    @Override
    public String getVersion(Context context) {
        // Because hasDependencies always returns true, the fixed version string is what gets
        // returned.
        return hasDependencies() ? "2.12.0" : "Unresolved dependencies";
    }

    @Override
    public boolean hasDependencies() {
        return true;
    }

    public AdConfig getAdConfig(Context context, Config providerConfig, int mobusiProviderId, MediationType format, float forcedEcpm) {
        AdConfig adConfig = null;

        // Any other id, including NETWORK_GENERAL and NETWORK_CROSS, gives a null result.
        if (mobusiProviderId == NETWORK_CUSTOM) {

            // String.valueOf turns a missing config entry into the text "null" instead of
            // throwing.
            final String appHash = String.valueOf(providerConfig.get(KEY_ID));
            final String hashCmpg = String.valueOf(providerConfig.get(KEY_HASH));
            final String ecpm = String.valueOf(providerConfig.get(KEY_ECPM));

            // Example: an ecpm of "1" is sent empty, while "2.5" is sent unchanged. Any
            // orientation other than portrait, including undefined, is sent as "landscape".
            adConfig = new AdConfig.Builder(context, format)
                    .add("hashapp", appHash)
                    .add("idnetwork", String.valueOf(mobusiProviderId))
                    .add(KEY_HASH, hashCmpg)
                    .add(KEY_FILTER_UA, getDefaultUserAgent(context))
                    .add(KEY_ECPM, ecpm.equals("1") ? "" : ecpm)
                    .add(KEY_USERID, Analytics.INSTANCE.getUserId())
                    .add(KEY_ORIENTATION, context.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape")
                    .build();
        }
        return adConfig;
    }

    public List<Pair<String, String>> createCustomAnalyticsParams(AdConfig adConfig, Config providerConfig) {
        List<Pair<String, String>> params = new ArrayList<>();

        // Only the hashcmpg pair is copied from the request. For a request with hashcmpg=abc and
        // ef_value 0.8, the result is [(hashcmpg, abc), (ecpm, 0.8)].
        for (Pair<String, String> pair : adConfig.get()) {
            if (pair.first.equals(KEY_HASH)) {
                params.add(pair);
            }
        }

        // The eCPM here comes from the config's ef_value, not from the request's ecpm param.
        Object ecpm = providerConfig.get("ef_value");
        params.add(new Pair<>(KEY_ECPM, ecpm.toString()));

        return params;
    }

    public String getDefaultUserAgent(Context context) {

        // From API 17 a static getter exists; older platforms need the workaround below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return WebSettings.getDefaultUserAgent(context);
        } else {
            // Older platforms: build a WebSettings instance through its hidden constructor
            try {
                // The hidden (Context, WebView) constructor is made accessible, and the finally
                // block restores its access flag even if newInstance throws.
                Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
                constructor.setAccessible(true);
                try {
                    WebSettings settings = constructor.newInstance(context, null);
                    return settings.getUserAgentString();
                } finally {
                    constructor.setAccessible(false);
                }
            } catch (Exception e) {
                // If the reflection fails for any reason, a real WebView is created and its
                // settings are read instead.
                return new WebView(context).getSettings().getUserAgentString();
            }
        }
    }


}
