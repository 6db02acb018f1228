/*
 * Each test inits with a key chosen for its waterfall and reads outcomes from Recorder strings
 * made of callback, type, placement, network and message. errors() counts interstitial errors
 * while holding the list's lock, so it can be polled while callbacks are appended.
 */
package com.garmedex.mediationlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garmedex.mediationlayer.mediationadapters.InterstitialMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.base.MediationAdapter;
import com.garmedex.mediationlayer.providers.base.Provider;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the waterfall rests on: an error names the placement that was asked for, a load that never
 * answers times out so the next network is tried, and auto fetch decides whether isAdTypeLoaded
 * fetches.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadRulesTest {

    /** Takes connections and never answers; kept open so a request to it never ends. */
    private static ServerSocket silent;

    private Activity activity;
    private final TestHost.Recorder listener = new TestHost.Recorder();

    @Before
    public void setUp() {
        activity = TestHost.setUp();
        GarmeDexMediation.addListener(listener);
        GarmeDexMediation.setUserConsent(activity, true);
    }

    private void init(String key) {
        GarmeDexMediation.init(activity, key);
        TestHost.waitFor("init", () -> listener.has("onInit true"));
    }

    @Test
    public void anErrorCarriesThePlacementThatWasAskedFor() {
        init("admob-empty");
        final GarmeDexMediationBannerView bannerView = new GarmeDexMediationBannerView(activity);
        activity.setContentView(bannerView);
        GarmeDexMediation.showBanner(bannerView, "home");
        TestHost.waitFor("error", () -> listener.has("onError BANNER"));

        assertEquals("onError BANNER home Admob Invalid Request", listener.first("onError BANNER"));
    }

    @Test
    public void aLoadThatNeverAnswersTimesOutAndTheNextNetworkIsTried() throws IOException {
        if (silent == null) {
            // Bound once to an ephemeral loopback port and never closed, so later runs of this
            // test reuse it.
            silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        }
        // The campaign network now connects but never gets a reply, so its load can only end
        // through the timeout.
        System.setProperty("garmedex.campaign.url", "http://127.0.0.1:" + silent.getLocalPort() + "/api/campaign-get-assets");
        init("campaign-then-admob");
        GarmeDexMediation.showBanner(activity, "home");
        TestHost.waitFor("next network", () -> listener.has("onShow BANNER Admob"));

        // The first error names the stalled network and "Timeout", and only then does the banner
        // move on to the next network.
        assertEquals("onError BANNER home Custom Campaign Timeout", listener.first("onError"));
        // Cleared so that the property cannot carry over into other tests.
        System.clearProperty("garmedex.campaign.url");
    }

    @Test
    public void autoFetchDecidesWhetherIsAdTypeLoadedFetches() {
        init("admob-empty");
        // Init loads an interstitial that fails once on its own.
        TestHost.waitFor("first failure", () -> errors() == 1);

        // With auto fetch off, isAdTypeLoaded must not start a load, so the error count stays at
        // 1.
        GarmeDexMediation.setAutoFetch(false);
        assertFalse(GarmeDexMediation.isAdTypeLoaded(MediationType.INTERSTITIAL));
        TestHost.waitFor("a while", () -> true);
        assertEquals(1, errors());

        // With auto fetch on, the same query starts a load that fails again and raises the count
        // to 2.
        GarmeDexMediation.setAutoFetch(true);
        assertFalse(GarmeDexMediation.isAdTypeLoaded(MediationType.INTERSTITIAL));
        TestHost.waitFor("a fetch", () -> errors() == 2);
    }

    @Test
    public void aLoadPastItsAttemptsAfterAnErrorReportsThatNoneAreLeft() {
        init("admob-empty");
        TestHost.waitFor("first failure", () -> errors() == 1);
        MediationAdapter.testing = true;
        final Provider admob = ((InterstitialMediationAdapter) TestHost.adapter("interstitialMediationAdapter")).getItems().get(0);
        // With max_attempts 1 and one attempt already used, attempt 1 of 1 leaves none, so the
        // next load is past its limit.
        admob.getConfig().getConfig().put("max_attempts", "1");
        admob.currentAttempt = 1;

        admob.load(activity);
        // Read right after load returns, so the error must be reported before load returns.
        final String last = listener.calls.get(listener.calls.size() - 1);
        assertTrue(last, last.startsWith("onError INTERSTITIAL") && last.endsWith("Admob No more attempts"));
    }

    private long errors() {
        // Locked on the list, so the count cannot race with callbacks being appended.
        synchronized (listener.calls) {
            return listener.calls.stream().filter(call -> call.startsWith("onError INTERSTITIAL")).count();
        }
    }
}
