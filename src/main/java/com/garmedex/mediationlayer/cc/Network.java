/*
 * Fetches ad metadata over HTTP and sends tracking pixels. getAds picks a service by the config's
 * network type and posts the config's key-value pairs as a form body with an Authorization header.
 * It reads the reply as UTF-8 text, parses the JSON into an AdInfo and closes the connection
 * whatever happens. A reply whose status is not ok counts as no-fill and returns an empty AdInfo,
 * while unparseable JSON or a missing required field throws IOException. Every call blocks; getAds
 * is called from the loaders' worker threads.
 */
package com.garmedex.mediationlayer.cc;

import android.net.Uri;
import android.util.Pair;

import com.garmedex.mediationlayer.MediationType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Execute the HTTP(s) POST/GET call against API service
 */
final class Network {
    private static final String AUTH = "YOUR_AUTH_TOKEN";
    private static final String URL_SERVICE_SSP = "https://rtb-lb1.ssp-service.example/ssp.php?origin=med";
    private static final String URL_SERVICE_CROSS_CUSTOM = "https://preprod.campaign-assets.example/api/campaign-get-assets";
    /**
     * Java system properties that point the two services at another server.
     */
    private static final String PROPERTY_SSP = "garmedex.ssp.url";
    private static final String PROPERTY_CROSS_CUSTOM = "garmedex.campaign.url";

    private Network() {
    }

    /**
     * Throws IOException on a connection failure, an HTTP error or a parse failure; the ad loaders
     * turn that into an empty AdInfo.
     */
    static AdInfo getAds(AdConfig adConfig) throws IOException {
        List<Pair<String, String>> params = adConfig.get();
        AdInfo adInfo;
        if (isMock()) {
            adInfo = parseResponse(mockResponse());
        } else {
            // GENERAL uses the SSP service and every other type uses the campaign service; a
            // system property, when set, replaces the built-in address.
            String url = adConfig.getNetwork() == NetworkType.GENERAL ? System.getProperty(PROPERTY_SSP, URL_SERVICE_SSP) : System.getProperty(PROPERTY_CROSS_CUSTOM, URL_SERVICE_CROSS_CUSTOM);
            HttpURLConnection urlConnection = openHttpURLConnectionPost(url, params);
            try {
                String response = convertStreamToString(urlConnection.getInputStream());
                adInfo = parseResponse(response);
            } finally {
                // Disconnecting in finally releases the connection even when reading or parsing
                // throws.
                closeHttpURLConnection(urlConnection);
            }
        }
        return adInfo;
    }

    /**
     * Fire-and-forget GET: any failure, including a malformed URL, is swallowed, so one bad pixel
     * does not stop Utils.sendPixels from sending the rest.
     */
    static void sendPixel(String url) {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = openHttpURLConnectionGet(url);
        } catch (Exception e) {
            // suppress error
        } finally {
            closeHttpURLConnection(urlConnection);
        }
    }

    private static HttpURLConnection openHttpURLConnectionGet(String url) throws IOException {
        URL finalUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) finalUrl.openConnection();
        conn.setRequestMethod("GET");
        conn.connect();
        // Reading the status code makes the request complete; the body is never read.
        conn.getResponseCode();
        return conn;
    }

    private static HttpURLConnection openHttpURLConnectionPost(String serviceUrl, List<Pair<String, String>> params)
            throws IOException {
        URL url = new URL(serviceUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");
        // Without this, getOutputStream throws instead of sending the form body.
        conn.setDoOutput(true);
        makeHeaders(conn);
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(conn.getOutputStream());
        outputStreamWriter.write(convertPairToPostParamString(params));
        // Closing the writer flushes the encoded body before the request is sent.
        outputStreamWriter.close();
        conn.connect();
        // For a 4xx or 5xx status, the later getInputStream call in getAds throws, so HTTP errors
        // surface as IOException.
        conn.getResponseCode();
        return conn;
    }

    private static void closeHttpURLConnection(HttpURLConnection conn) {
        if (conn != null) {
            conn.disconnect();
        }
    }

    private static void makeHeaders(HttpURLConnection conn) {
        conn.setRequestProperty("Authorization", AUTH);
    }

    /**
     * Encodes each key and value with Uri.encode and joins the pairs with &. Example: [(a,1),(q,x
     * y)] gives a=1&q=x%20y; an empty list gives an empty body.
     */
    private static String convertPairToPostParamString(List<Pair<String, String>> params) {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Pair<String, String> entry : params) {
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            result.append(Uri.encode(entry.first));
            result.append("=");
            result.append(Uri.encode(entry.second));
        }
        return result.toString();
    }

    private static String convertStreamToString(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            // Each line, including the last, gets a trailing newline, because readLine drops the
            // original line endings.
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            throw new IOException(e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        return sb.toString();
    }

    /**
     * status must be present. On ok, pixel (an array) and format are required, while html,
     * endcard, tag, idn and bid are optional; otherwise code is required. Any exception inside,
     * such as a JSONException or a NumberFormatException from bid, is rethrown as IOException.
     */
    private static AdInfo parseResponse(String response) throws IOException {
        try {
            JSONObject json = new JSONObject(response);
            String status = json.getString("status");
            if (status.equalsIgnoreCase("ok")) {
                JSONArray pixelsArray = json.getJSONArray("pixel");
                String[] pixels = new String[pixelsArray.length()];

                for (int i = 0; i < pixelsArray.length(); i++) {
                    pixels[i] = pixelsArray.getString(i);
                }

                // A missing idn yields -1, which is passed on to NetworkType.fromInteger.
                int networkType = Utils.getJSONIntValue(json, "idn");

                return new AdInfo.Builder()
                        .type(convertBackendAdTypeToAdType(json.getString("format")))
                        .html(Utils.getJSONStringValue(json, "html"))
                        .endCard(Utils.getJSONStringValue(json, "endcard"))
                        .tag(Utils.getJSONStringValue(json, "tag"))
                        .pixels(pixels)
                        .networkType(NetworkType.fromInteger(networkType))
                        .bid(Utils.getJSONFloatValue(json, "bid"))
                        .expireDate("TODO").build();
            } else {
                // A no-fill returns normally with an empty AdInfo instead of throwing.
                final String statusCode = json.getString("code");
                AdsLogger.INSTANCE.d("No fill " + statusCode);
                return new AdInfo.Builder().build();
            }
        } catch (Exception e) {
            AdsLogger.INSTANCE.d("Bad response");
            throw new IOException(e);
        }
    }

    /**
     * Any other format, such as video, maps to UNKNOWN.
     */
    private static MediationType convertBackendAdTypeToAdType(String type) {
        switch (type) {
            case "banner":
                return MediationType.BANNER;
            case "interstitial":
                return MediationType.INTERSTITIAL;
            case "rewarded_video":
                return MediationType.REWARDED_VIDEO;
        }
        return MediationType.UNKNOWN;
    }

    /**
     * Reads the classpath fixture and joins its lines with no separator.
     */
    private static String mockResponse() {
        BufferedReader reader = null;
        StringBuilder shortText = new StringBuilder();
        try {
            ClassLoader loader = Network.class.getClassLoader();
            InputStream inputStream = loader.getResourceAsStream("res/raw/responsevast.fixture");
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String nextLine;
            while ((nextLine = reader.readLine()) != null) {
                shortText.append(nextLine);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Missing assets/response.fixture");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return shortText.toString();
    }

    /**
     * When this returns true, getAds parses the fixture and makes no network call.
     */
    private static boolean isMock() {
        return false;
    }

}
