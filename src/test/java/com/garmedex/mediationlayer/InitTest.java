/*
 * Runs init from three starting points: a known key with consent set, an unknown key without and
 * then with a stored waterfall, and a first run with no consent yet. Each test waits for a
 * Recorder onInit string and then checks the library's state, the stored preferences and the last
 * /waterfall body the server received.
 */
package com.garmedex.mediationlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.garmedex.mediationlayer.adlocations.AdLocationManager;
import com.garmedex.mediationlayer.mediationadapters.base.MediationAdapter;
import com.garmedex.mediationlayer.utils.MediationSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    private Activity activity;
    private final TestHost.Recorder listener = new TestHost.Recorder();

    @Before
    public void setUp() {
        activity = TestHost.setUp();
        GarmeDexMediation.addListener(listener);
    }

    @Test
    public void initFetchesTheWaterfallSetsUpTheAdaptersAndThePlacements() {
        MediationSharedPreferences.storeString("ad_id", "an-earlier-ad-id", activity);
        GarmeDexMediation.setUserConsent(activity, true);
        GarmeDexMediation.init(activity, "example-app-key");
        TestHost.waitFor("init", () -> listener.has("onInit"));

        assertTrue(listener.has("onInit true"));
        assertTrue(GarmeDexMediation.isInitialized());
        // The three adapters are read from the library by field name, and each must report itself
        // initialized.
        for (String name : new String[]{"bannerMediationAdapter", "interstitialMediationAdapter", "rewardedMediationAdapter"}) {
            assertTrue(name, ((MediationAdapter<?>) TestHost.adapter(name)).initialized);
        }
        // level_end has capping in this key's waterfall.
        assertTrue(AdLocationManager.INSTANCE.placementHasCapping(MediationType.INTERSTITIAL, "level_end"));
        // init stores a user id under lmluser_id.
        assertEquals("example-user-1", MediationSharedPreferences.getStringValue("lmluser_id", activity));
        assertEquals("1", TestHost.server.received("/waterfall").get(TestHost.server.received("/waterfall").size() - 1).optString("gdpr_apply"));
    }

    @Test
    public void anUnknownKeyFallsBackToTheStoredWaterfallAndFailsWithNoneStored() {
        GarmeDexMediation.setUserConsent(activity, true);
        GarmeDexMediation.init(activity, "unknown-key");
        TestHost.waitFor("init", () -> listener.has("onInit"));
        // With no stored waterfall, an unknown key makes init fail.
        assertEquals("onInit false", listener.first("onInit"));
        assertFalse(GarmeDexMediation.isInitialized());

        // A fresh TestHost.setUp and a re-added, cleared listener give the second init a clean
        // start.
        activity = TestHost.setUp();
        GarmeDexMediation.addListener(listener);
        listener.calls.clear();
        final int errors = TestHost.server.received("/errors").size();
        // Stores a waterfall by hand: one inactive placement and one interstitial entry for
        // network 1002.
        MediationSharedPreferences.storeInfo("{\"status\":\"ok\",\"placements\":[{\"name\":\"stored_spot\",\"active\":false,\"ad_format\":\"4\"}],"
                + "\"mediations\":{\"1002\":{\"app_id\":\"ca-app-pub-test\"}},\"interstitial\":[{\"name\":\"1002\",\"id\":\"admob-interstitial\"}]}", activity);
        GarmeDexMediation.setUserConsent(activity, true);
        GarmeDexMediation.init(activity, "unknown-key");
        TestHost.waitFor("init", () -> listener.has("onInit"));

        // The stored waterfall lets init succeed: its placement flag takes effect, its
        // interstitial loads, and the failed fetch is reported as exactly one new /errors request.
        assertEquals("onInit true", listener.first("onInit"));
        assertFalse(AdLocationManager.INSTANCE.isPlacementActive(MediationType.REWARDED_VIDEO, "stored_spot"));
        assertEquals(errors + 1, TestHost.server.received("/errors").size());
        TestHost.waitFor("the stored waterfall's ad", () -> listener.has("onMediationTypeLoad INTERSTITIAL"));
    }

    @Test
    public void aFirstRunAsksForConsentStoresTheAnswerAndThenInitialises() {
        GarmeDexMediation.init(activity, "example-app-key");
        // Without consent set, init first shows the consent dialog and holds back onInit until it
        // is answered.
        TestHost.waitFor("consent dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(listener.has("onInit"));

        // Accepting stores "1", marks consent as given and lets init go on, sending gdpr_consent
        // "1" with the waterfall.
        dialog.findViewById(R.id.okconsent).performClick();
        TestHost.waitFor("init", () -> listener.has("onInit"));

        assertFalse(dialog.isShowing());
        assertTrue(listener.has("onInit true"));
        assertTrue(GarmeDexMediation.getUserConsent());
        assertEquals("1", MediationSharedPreferences.getStringValue("info_consent", activity));
        assertEquals("1", TestHost.server.received("/waterfall").get(TestHost.server.received("/waterfall").size() - 1).optString("gdpr_consent"));
    }
}
