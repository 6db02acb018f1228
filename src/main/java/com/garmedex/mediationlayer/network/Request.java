/*
 * Every call goes through post, which sends a JSON body to getUrlBase() plus a path and returns
 * the answer text or throws IOException. getMediations and getMediationsStored both end in parse.
 * parse checks the status, builds a Mediations and, as it goes, pushes placements, user id, GDPR
 * flag and analytics fields into shared singletons. Report methods go through send and drop every
 * failure, while sendCapping turns any failure into an active placement.
 */
package com.garmedex.mediationlayer.network;

import android.app.Activity;
import android.util.Pair;

import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.adlocations.AdLocationManager;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.analytics.AnalyticsEvent;
import com.garmedex.mediationlayer.analytics.AnalyticsUtils;
import com.garmedex.mediationlayer.mediationadapters.models.Mediations;
import com.garmedex.mediationlayer.mediationadapters.models.Rnd;
import com.garmedex.mediationlayer.utils.MediationSharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the mediation backend: the waterfall, placements, events, errors and capping, posted
 * as JSON. The Java system property garmedex.mediation.url points it at another server.
 */
public final class Request {

    /**
     * Default base, used whenever the URL_PROPERTY system property is unset.
     */
    private static final String URL_BASE = "https://api.mediation.example/api";
    private static final String URL_PROPERTY = "garmedex.mediation.url";

    private Request() {
    }

    /**
     * Read on every request, so setting the property takes effect at the next call, as the example
     * runs do before starting the activity.
     */
    public static String getUrlBase() {
        return System.getProperty(URL_PROPERTY, URL_BASE);
    }

    /**
     * Posts the device parameters with the app key, stores the raw answer for getMediationsStored
     * and parses it. A failed request or an answer whose status is not "ok" throws.
     */
    public static Mediations getMediations(String appId, String extra, Activity activity) throws IOException {
        // The device parameters become the top-level keys; app_id and extra are added after them
        // and replace any parameter with the same name.
        final JSONObject body = toJson(AnalyticsUtils.INSTANCE.getDeviceRequestParams());
        try {
            body.put("app_id", appId).put("extra", extra);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        // Parsing comes before storeInfo, so an answer that fails to parse or lacks an ok status
        // throws and is never stored for getMediationsStored.
        final String answer = post("/waterfall", body);
        final Mediations mediations = parse(answer, activity);
        MediationSharedPreferences.storeInfo(answer, activity);
        return mediations;
    }

    public static Mediations getMediationsStored(Activity activity) throws IOException {
        final String stored = MediationSharedPreferences.loadStoredInfo(activity);
        // An empty stored string means nothing was saved yet; parse is not attempted.
        if (stored.isEmpty()) {
            throw new IOException("No stored waterfall");
        }
        return parse(stored, activity);
    }

    public static void postError(String appId, String sdkVersion, String osVersion) {
        try {
            send("/errors", new JSONObject().put("app_id", appId).put("sdk_version", sdkVersion).put("os_version", osVersion));
        } catch (JSONException ignored) {
        }
    }

    public static void postPlacements(String appId, String placements, String sdkVersion) {
        try {
            // placements must be JSON object text; anything else throws JSONException here and
            // nothing is sent.
            send("/placements", new JSONObject().put("app_id", appId).put("sdk_version", sdkVersion).put("placements", new JSONObject(placements)));
        } catch (JSONException ignored) {
        }
    }

    public static void postEvent(MediationType type, int network, AnalyticsEvent event, String panelVersion,
                                 String waterfallId, String adLocation, List<Pair<String, String>> params) {
        try {
            // Named keys are put after the params, so they win over a param of the same name.
            // Format codes are ordinal plus one: INTERSTITIAL, ordinal 1, is sent as 2.
            send("/events", toJson(params).put("app_id", Analytics.INSTANCE.getAppId()).put("format", type.ordinal() + 1)
                    .put("network", network).put("event", event.getType()).put("panel_version", panelVersion)
                    .put("waterfall_id", waterfallId).put("ad_location", adLocation));
        } catch (JSONException ignored) {
        }
    }

    /**
     * Reports a show at a capping placement; false once the server says its cap is reached. A
     * failed request leaves the placement active.
     */
    public static boolean sendCapping(String appId, MediationType type, String placement) {
        try {
            // An answer without an active key counts as active, as does any I/O or JSON failure
            // below.
            return new JSONObject(post("/capping", new JSONObject().put("app_id", appId)
                    .put("format", type.ordinal() + 1).put("placement", placement))).optBoolean("active", true);
        } catch (IOException | JSONException e) {
            return true;
        }
    }

    private static Mediations parse(String answer, Activity activity) throws IOException {
        try {
            final JSONObject json = new JSONObject(answer);
            // Compared ignoring case, so OK passes; a missing status reads as empty and throws.
            if (!"ok".equalsIgnoreCase(json.optString("status"))) {
                throw new IOException("Waterfall status " + json.optString("status"));
            }
            final Map<String, HashMap<String, Object>> networks = new HashMap<>();
            final JSONObject settings = json.optJSONObject("mediations");
            if (settings != null) {
                for (Iterator<String> names = settings.keys(); names.hasNext(); ) {
                    final String name = names.next();
                    // A network entry that is not an object throws JSONException, which becomes an
                    // IOException below.
                    final JSONObject network = settings.getJSONObject(name);
                    final HashMap<String, Object> values = new HashMap<>();
                    for (Iterator<String> keys = network.keys(); keys.hasNext(); ) {
                        final String key = keys.next();
                        values.put(key, network.getString(key));
                    }
                    networks.put(name, values);
                }
            }
            // These side effects run for stored answers too, so getMediationsStored reapplies
            // placements, the GDPR flag and the analytics fields.
            AdLocationManager.INSTANCE.setUpPlacements(array(json, "placements"));
            if (json.has("user_id")) {
                MediationSharedPreferences.storeString("lmluser_id", json.getString("user_id"), activity);
            }
            // Without a gdpr key the layer assumes GDPR applies.
            GarmeDexMediationObject.INSTANCE.setGdprApply(json.optBoolean("gdpr", true));
            Analytics.INSTANCE.setCtm(json.optString("ctm"));
            Analytics.INSTANCE.setInfoLoC(json.optString("ip"));
            Analytics.INSTANCE.setPanelVersion(json.optString("panel_version"));
            Analytics.INSTANCE.setWaterfallId(json.optString("waterfall_id"));
            // Without an rnd object every flag reads false.
            final JSONObject rnd = json.has("rnd") ? json.getJSONObject("rnd") : new JSONObject();
            // A missing format array gives an empty list; loops defaults to 1, and direct_mode and
            // waterfalls default to false.
            return new Mediations(networks,
                    GarmeDexMediationObject.getMediationConfigList(array(json, "banner")),
                    GarmeDexMediationObject.getMediationConfigList(array(json, "interstitial")),
                    GarmeDexMediationObject.getMediationConfigList(array(json, "video")),
                    GarmeDexMediationObject.getMediationConfigList(array(json, "rewardedVideo")),
                    json.optBoolean("direct_mode"), json.optInt("loops", 1), json.optBoolean("waterfalls"),
                    new Rnd(rnd.optBoolean("banner"), rnd.optBoolean("interstitial"), rnd.optBoolean("rewardedVideo")));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONArray array(JSONObject json, String key) {
        // optJSONArray gives null for a missing key or a non-array value; both become an empty
        // array.
        final JSONArray array = json.optJSONArray(key);
        return array != null ? array : new JSONArray();
    }

    /**
     * A pair that put rejects is skipped; a later pair with the same key replaces an earlier one.
     */
    private static JSONObject toJson(List<Pair<String, String>> params) {
        final JSONObject json = new JSONObject();
        for (Pair<String, String> pair : params) {
            try {
                json.put(pair.first, pair.second);
            } catch (JSONException ignored) {
            }
        }
        return json;
    }

    /**
     * For the reports whose answer nobody reads: a failure is dropped.
     */
    private static void send(String path, JSONObject body) {
        try {
            post(path, body);
        } catch (IOException ignored) {
        }
    }

    private static String post(String path, JSONObject body) throws IOException {
        final HttpURLConnection conn = (HttpURLConnection) new URL(getUrlBase() + path).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Connecting and reading each time out after 10 seconds, surfacing as IOException.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            final OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status of 400 or more throws with the code and path before the body is read.
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + path);
            }
            final InputStream in = conn.getInputStream();
            final ByteArrayOutputStream answer = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            // Bytes are gathered in 4096-byte chunks and decoded once at the end, so a multi-byte
            // UTF-8 character split across two reads still decodes correctly.
            return answer.toString("UTF-8");
        } finally {
            // Runs on every path, including the throws above.
            conn.disconnect();
        }
    }
}
