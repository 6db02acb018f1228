/*
 * Stand-in for the campaign server of the library's own ad network (an ad service, not rebuilt
 * here). A plain JDK HTTP server: it answers cc/Network's form POST for a campaign hash listed in
 * campaigns.json beside it with an ad of the requested format, gives no fill for any other hash,
 * and records the pixel GETs that reach it.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CampaignServer {

    private final HttpServer server;
    private final JSONObject campaigns;
    private final List<String> pixels = new ArrayList<>();

    private CampaignServer(int port) throws IOException {
        campaigns = MediationServer.Data.json(MediationServer.Data.read(CampaignServer.class, "campaigns.json"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port, or on a free one for 0. */
    public static CampaignServer start(int port) {
        try {
            return new CampaignServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        final CampaignServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("Campaign server at " + server.url() + " (set -Dgarmedex.campaign.url=" + server.url() + ")");
    }

    /** The URL to give the library as garmedex.campaign.url (any POST path is served alike). */
    public String url() {
        return base() + "/api/campaign-get-assets";
    }

    public void stop() {
        server.stop(0);
    }

    /** The paths of the pixel GETs received, such as "/pixel/spring/interstitial". */
    public synchronized List<String> pixels() {
        return new ArrayList<>(pixels);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        JSONObject answer = new JSONObject();
        if ("GET".equals(exchange.getRequestMethod())) {
            synchronized (this) {
                pixels.add(path);
            }
        } else {
            answer = ad(form(MediationServer.readAll(exchange.getRequestBody())));
        }
        final byte[] bytes = answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** An ad of the requested format for a known campaign; no fill for any other. */
    private JSONObject ad(Map<String, String> request) {
        final JSONObject answer = new JSONObject();
        final String hash = request.get("hashcmpg");
        final JSONObject campaign = hash == null ? null : campaigns.optJSONObject(hash);
        if (campaign == null) {
            MediationServer.Data.put(answer, "status", "nofill");
            MediationServer.Data.put(answer, "code", "204");
            return answer;
        }
        final String code = request.get("format");
        final String format = "1".equals(code) ? "banner" : "4".equals(code) ? "rewarded_video" : "interstitial";
        final String html = "<html><body style=\"margin:0;background:" + campaign.optString("color") + ";color:#FFFFFF\">"
                + "<h2>" + campaign.optString("title") + "</h2><p>" + campaign.optString("text") + "</p></body></html>";
        MediationServer.Data.put(answer, "status", "ok");
        MediationServer.Data.put(answer, "format", format);
        MediationServer.Data.put(answer, "html", html);
        MediationServer.Data.put(answer, "tag", "");
        MediationServer.Data.put(answer, "endcard", "");
        MediationServer.Data.put(answer, "idn", 1011);
        MediationServer.Data.put(answer, "bid", campaign.optString("bid", "0"));
        MediationServer.Data.put(answer, "pixel", new JSONArray().put(base() + "/pixel/" + hash + "/" + format));
        return answer;
    }

    private static Map<String, String> form(String body) throws UnsupportedEncodingException {
        final Map<String, String> values = new HashMap<>();
        for (String pair : body.split("&")) {
            final int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return values;
    }
}
