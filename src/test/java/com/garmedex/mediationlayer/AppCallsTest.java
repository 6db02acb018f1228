/*
 * Each test starts from TestHost.setUp and registers a Recorder, which keeps every listener
 * callback as a string. Tests wait on those strings, or on how many bodies the server has received
 * for a path, and then read the posted JSON back. events() keeps only the /events bodies posted
 * after the count taken in setUp. event and iap return the first of those bodies that matches a
 * type and network, or an order id, and null until one arrives.
 */
package com.garmedex.mediationlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garmedex.mediationlayer.delegates.GarmeDexMediationListener;

import com.garmedex.mediationlayer.analytics.AnalyticsEvent;
import com.garmedex.mediationlayer.mediationadapters.base.MediationAdapter;
import com.garmedex.mediationlayer.providers.base.Provider;
import com.garmedex.mediationlayer.providers.ironsource.IronsourceMediation;
import com.garmedex.mediationlayer.utils.Logger;
import com.garmedex.mediationlayer.utils.MediationSharedPreferences;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The calls an app makes beside init and show, end to end through the backend client and the
 * stand-in mediation server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCallsTest {

    /**
     * The app key passed to init; the placement and event bodies are checked to carry it back as
     * app_id.
     */
    private static final String KEY = "app-calls";

    private Activity activity;
    /**
     * Counted before this test's init, so that event lookups can never match a body posted before
     * the test began.
     */
    private int eventsBefore;
    private final TestHost.Recorder listener = new TestHost.Recorder();

    @Before
    public void setUp() {
        activity = TestHost.setUp();
        eventsBefore = TestHost.server.received("/events").size();
        GarmeDexMediation.addListener(listener);
        // Consent is set before init, so init does not stop at the consent dialog that a first run
        // shows.
        GarmeDexMediation.setUserConsent(activity, true);
    }

    private void init() {
        GarmeDexMediation.init(activity, KEY);
        TestHost.waitFor("init", () -> listener.has("onInit true"));
    }

    private void initAndLoadInterstitial() {
        init();
        // Interstitials load after init, so a test that shows one must also wait for this load
        // callback.
        TestHost.waitFor("interstitial", () -> listener.has("onMediationTypeLoad INTERSTITIAL"));
    }

    @Test
    public void placementsAreSentOnceAtInitAndIgnoredAfterIt() throws Exception {
        // Taken before init, so the wait below looks for exactly one new /placements body.
        final int before = TestHost.server.received("/placements").size();
        GarmeDexMediation.setBannerAdPlacements(new ArrayList<>(Arrays.asList("home")));
        GarmeDexMediation.setInterstitialAdPlacements(new ArrayList<>(Arrays.asList("level_end", "menu")));
        GarmeDexMediation.setRewardedAdPlacements(new ArrayList<>(Arrays.asList("shop")));
        init();
        // All three placement lists go out in a single request at init, so exactly one new body is
        // expected.
        TestHost.waitFor("placements", () -> TestHost.server.received("/placements").size() == before + 1);

        final JSONObject placements = last("/placements").getJSONObject("placements");
        // Each list keeps the order it was given and is serialised as a JSON array.
        assertEquals("[\"home\"]", placements.getJSONArray("banner").toString());
        assertEquals("[\"level_end\",\"menu\"]", placements.getJSONArray("interstitial").toString());
        assertEquals("[\"shop\"]", placements.getJSONArray("rewardedVideo").toString());
        assertEquals(KEY, last("/placements").getString("app_id"));

        final List<String> log = new ArrayList<>();
        // Captures the library's log lines so that the refusal of a late call can be asserted word
        // for word.
        Logger.INSTANCE.setListener(log::add);
        GarmeDexMediation.setBannerAdPlacements(new ArrayList<>(Arrays.asList("late")));
        assertEquals(Arrays.asList("GarmeDexMediation is already initialized, add the placements before"), log);
        // Gives a late request time to arrive; the count must still be one above the start, so
        // "late" was never posted.
        Thread.sleep(300);
        assertEquals(before + 1, TestHost.server.received("/placements").size());
    }

    @Test
    public void aNetworksLoadShowClickAndFailureArePostedAsEvents() throws Exception {
        initAndLoadInterstitial();
        GarmeDexMediation.showInterstitial(activity, "level_end");
        TestHost.waitFor("show", () -> listener.has("onClose INTERSTITIAL Admob level_end"));
        // Index 1 of the interstitial adapter's items is the provider holding the shown ad;
        // clicking its ad object directly raises the click callback.
        final Provider admob = TestHost.<MediationAdapter<?>>adapter("interstitialMediationAdapter").getItems().get(1);
        ((InterstitialAd) TestHost.get(admob, "interstitialAd")).click();
        TestHost.waitFor("click", () -> listener.has("onClick INTERSTITIAL Admob level_end"));
        // Events are posted asynchronously, so the test waits for both the click and the show of
        // network 1002 before reading any event.
        TestHost.waitFor("events", () -> event(AnalyticsEvent.CLICK, 1002) != null && event(AnalyticsEvent.SHOW, 1002) != null);

        // The failed request of network 1009 and the successful one of 1002 each carry their own
        // ecpm, as a string.
        final JSONObject failed = event(AnalyticsEvent.REQUEST_FAILED, 1009);
        assertEquals("3.0", failed.getString("ecpm"));
        final JSONObject loaded = event(AnalyticsEvent.REQUEST_SUCCESSFUL, 1002);
        assertEquals("2.5", loaded.getString("ecpm"));
        final JSONObject shown = event(AnalyticsEvent.SHOW, 1002);
        assertEquals("level_end", shown.getString("ad_location"));
        assertEquals(2, shown.getInt("format"));
        assertEquals("10.0.0.7", shown.getString("ip"));
        assertEquals("7", shown.getString("panel_version"));
        assertFalse(shown.getString("wf_timestamp").isEmpty());
        assertEquals("ANDROID", shown.getString("so"));
        assertEquals(KEY, shown.getString("app_id"));
        assertEquals("level_end", event(AnalyticsEvent.CLICK, 1002).getString("ad_location"));
        // Counts START events since setUp; exactly one means that a single init posts START once,
        // however many networks load afterwards.
        int starts = 0;
        for (JSONObject event : events()) {
            starts += event.getInt("event") == AnalyticsEvent.START.getType() ? 1 : 0;
        }
        assertEquals(1, starts);
    }

    @Test
    public void aPurchaseIsPostedAsAnIapEvent() {
        init();
        // The four-argument overload must send quantity 1, and the five-argument one passes its
        // quantity of 3 through.
        GarmeDexMediation.purchaseEvent(1.99f, "EUR", "gems_100", "order-1");
        GarmeDexMediation.purchaseEvent(4.5f, "USD", "gems_500", 3, "order-2");
        TestHost.waitFor("purchases", () -> iap("order-1") != null && iap("order-2") != null);

        final JSONObject first = iap("order-1");
        // Read with optString, so the checks compare text; quantity matches whether the body sends
        // it as a number or as a string.
        assertEquals("1.99", first.optString("revenue"));
        assertEquals("EUR", first.optString("currency"));
        assertEquals("gems_100", first.optString("product_id"));
        assertEquals("1", first.optString("quantity"));
        assertEquals("3", iap("order-2").optString("quantity"));
    }

    @Test
    public void consentIsStoredToldToTheNetworksAndSentWithTheWaterfall() {
        // Turning consent off must reach three places at once: the getter, the stored
        // "info_consent" value and the consent library's status.
        GarmeDexMediation.setUserConsent(activity, false);
        assertFalse(GarmeDexMediation.getUserConsent());
        assertEquals("0", MediationSharedPreferences.getStringValue("info_consent", activity));
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
        init();
        // The waterfall request made by init carries the stored answer as gdpr_consent.
        assertEquals("0", last("/waterfall").optString("gdpr_consent"));

        // Turning consent back on also moves the consent library's status to PERSONALIZED, so the
        // change works in both directions.
        GarmeDexMediation.setUserConsent(activity, true);
        assertTrue(GarmeDexMediation.getUserConsent());
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
    }

    @Test
    public void aCappingPlacementIsCappedOnceTheServerSaysItsCapIsReached() {
        initAndLoadInterstitial();
        // Before any show, neither interstitial placement is capped.
        assertFalse(GarmeDexMediation.isAdLocationCapped("level_end", MediationType.INTERSTITIAL));
        assertFalse(GarmeDexMediation.isAdLocationCapped("menu", MediationType.INTERSTITIAL));

        GarmeDexMediation.showInterstitial(activity, "level_end");
        // The capped flag only turns true after a show, so the test polls for it and then checks
        // that the /capping request named the placement shown.
        TestHost.waitFor("capped", () -> GarmeDexMediation.isAdLocationCapped("level_end", MediationType.INTERSTITIAL));
        assertEquals("level_end", last("/capping").optString("placement"));
    }

    @Test
    public void anInactivePlacementShowsNothingAndOneWithoutAnEntryIsActive() {
        initAndLoadInterstitial();
        // "menu" is inactive in this key's waterfall, so showing it must produce no onShow at all.
        GarmeDexMediation.showInterstitial(activity, "menu");
        // Waits once with an always-true condition, giving a late onShow a chance to arrive before
        // its absence is asserted.
        TestHost.waitFor("a while", () -> true);
        assertFalse(listener.has("onShow"));

        GarmeDexMediation.showInterstitial(activity, "not_in_the_waterfall");
        TestHost.waitFor("show", () -> listener.has("onShow INTERSTITIAL Admob not_in_the_waterfall"));
    }

    @Test
    public void listenersMayBeRemovedEvenInTheirOwnCallbackOrClearedAndTwoBothHear() {
        final TestHost.Recorder second = new TestHost.Recorder();
        final TestHost.Recorder removed = new TestHost.Recorder();
        // Removes itself from inside its own onInit, which must not disturb delivery to the
        // listeners registered after it.
        GarmeDexMediation.addListener(new GarmeDexMediationListener() {
            @Override
            public void onInit(boolean success) {
                GarmeDexMediation.removeListener(this);
            }
        });
        GarmeDexMediation.addListener(second);
        GarmeDexMediation.addListener(removed);
        // Added and then removed before init, so it must record no call at all.
        GarmeDexMediation.removeListener(removed);
        initAndLoadInterstitial();
        assertTrue(second.has("onInit true"));
        assertTrue(removed.calls.isEmpty());

        // clearListener drops every listener, including the one added in setUp, so neither
        // recorder hears the show.
        GarmeDexMediation.clearListener();
        GarmeDexMediation.showInterstitial(activity, "level_end");
        TestHost.waitFor("a while", () -> true);
        assertFalse(listener.has("onShow"));
        assertFalse(second.has("onShow"));
    }

    @Test
    public void pauseAndResumeReachTheReadyProvidersAndTheLibraryAnswers() {
        GarmeDexMediation.setLogging(true);
        // Enabling logging writes a first line under the GarmeDexMediation tag that names the
        // library version.
        assertTrue(ShadowLog.getLogsForTag("GarmeDexMediation").get(0).msg.contains("2.12.0"));
        assertFalse(GarmeDexMediation.isInitialized());
        init();
        TestHost.waitFor("rewarded", () -> listener.has("onMediationTypeLoad REWARDED_VIDEO"));
        assertTrue(GarmeDexMediation.isInitialized());
        // getVersion returns the same version with a "v" prefix.
        assertEquals("v2.12.0", GarmeDexMediation.getVersion());

        // Pause and resume are checked through the pause field of IronsourceMediation's instance,
        // read with TestHost.get, which must flip to true and then back to false.
        GarmeDexMediation.pause();
        assertEquals(true, TestHost.get(IronsourceMediation.getInstance(), "pause"));
        GarmeDexMediation.resume();
        assertEquals(false, TestHost.get(IronsourceMediation.getInstance(), "pause"));
    }

    /**
     * Body of the most recent request to a path; with none received, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private static JSONObject last(String path) {
        final List<JSONObject> received = TestHost.server.received(path);
        return received.get(received.size() - 1);
    }

    /** The events posted since this test began. */
    private List<JSONObject> events() {
        final List<JSONObject> events = TestHost.server.received("/events");
        return events.subList(eventsBefore, events.size());
    }

    /**
     * Returns null until a match is posted, which is why tests poll for a non-null result before
     * reading fields.
     */
    private JSONObject event(AnalyticsEvent type, int network) {
        for (JSONObject event : events()) {
            if (event.optInt("event") == type.getType() && event.optInt("network") == network) {
                return event;
            }
        }
        return null;
    }

    /**
     * Matching by order_id tells the two purchases apart whatever order they are posted in.
     */
    private JSONObject iap(String orderId) {
        for (JSONObject event : events()) {
            if (event.optInt("event") == AnalyticsEvent.IAP.getType() && orderId.equals(event.optString("order_id"))) {
                return event;
            }
        }
        return null;
    }
}
