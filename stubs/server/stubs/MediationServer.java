/*
 * Stand-in for the mediation backend (an ad service, not rebuilt here). A plain JDK HTTP server
 * that answers network/Request: the waterfall of an app key from waterfalls.json beside it, the
 * capping reports, and the events, placements and errors it records for a run or a test to read.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediationServer {

    /** Data files read from the classpath beside this class; the second one is optional. */
    private static final String[] DATA = {"waterfalls.json", "waterfalls-test.json"};

    private final HttpServer server;
    private final JSONObject waterfalls = new JSONObject();
    private final Map<String, List<JSONObject>> received = new HashMap<>();
    private final Map<String, Integer> cappingCounts = new HashMap<>();

    private MediationServer(int port) throws IOException {
        for (String name : DATA) {
            final String text = Data.read(MediationServer.class, name);
            if (text != null) {
                final JSONObject data = Data.json(text);
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    final String key = keys.next();
                    Data.put(waterfalls, key, data.opt(key));
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /** Starts a server on the port, or on a free one for 0. */
    public static MediationServer start(int port) {
        try {
            return new MediationServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        final MediationServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Mediation server at " + server.url() + " (set -Dgarmedex.mediation.url=" + server.url() + ")");
    }

    /** The base URL to give the library as garmedex.mediation.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    public void stop() {
        server.stop(0);
    }

    /** The bodies posted to a path such as "/events", in the order they came. */
    public synchronized List<JSONObject> received(String path) {
        return new ArrayList<>(received.containsKey(path) ? received.get(path) : new ArrayList<JSONObject>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath().substring("/api".length());
        JSONObject body;
        try {
            body = Data.json(readAll(exchange.getRequestBody()));
        } catch (IllegalArgumentException e) {
            body = new JSONObject();
        }
        synchronized (this) {
            if (!received.containsKey(path)) {
                received.put(path, new ArrayList<JSONObject>());
            }
            received.get(path).add(body);
        }
        final JSONObject app = waterfalls.optJSONObject(body.optString("app_id"));
        JSONObject answer = new JSONObject();
        int status = 200;
        if (path.equals("/waterfall")) {
            if (app == null) {
                status = 404;
                Data.put(answer, "status", "error");
                Data.put(answer, "code", 404);
            } else {
                answer = Data.json(app.toString());
                Data.put(answer, "status", "ok");
                Data.put(answer, "ctm", String.valueOf(System.currentTimeMillis()));
            }
        } else if (path.equals("/capping")) {
            Data.put(answer, "active", capping(app, body.optInt("format"), body.optString("placement"), body.optString("app_id")));
        }
        final byte[] bytes = answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * Counts a show at a placement; inactive once the count reaches the placement's "cap".
     * Interstitial (2) and video (3) placements share their counts, as the library shares them.
     */
    private synchronized boolean capping(JSONObject app, int format, String placement, String appId) {
        final int group = format == 3 ? 2 : format;
        final String key = appId + "/" + group + "/" + placement;
        final int count = (cappingCounts.containsKey(key) ? cappingCounts.get(key) : 0) + 1;
        cappingCounts.put(key, count);
        final JSONArray placements = app != null ? app.optJSONArray("placements") : null;
        for (int i = 0; placements != null && i < placements.length(); i++) {
            final JSONObject entry = placements.optJSONObject(i);
            final int entryFormat = Integer.parseInt(entry.optString("ad_format", "0"));
            if (entry.optString("name").equals(placement) && (entryFormat == 3 ? 2 : entryFormat) == group && entry.has("cap")) {
                return count < entry.optInt("cap");
            }
        }
        return true;
    }

    static String readAll(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** Small helpers shared with the campaign server. */
    static final class Data {
        static String read(Class<?> owner, String name) {
            try (InputStream in = owner.getResourceAsStream(name)) {
                return in == null ? null : readAll(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        static JSONObject json(String text) {
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        static void put(JSONObject json, String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
