/*
 * Exercises the library's built-in test screen. initTest starts that screen as an activity, and
 * each test builds it from the intent the host activity recorded. A Recorder registered before
 * initTest tracks the callbacks. row looks up a network's list row by its name label, so the tests
 * can read its labels and click its buttons as a user would.
 */
package com.garmedex.mediationlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garmedex.mediationlayer.mediationadapters.models.Mediations;
import com.garmedex.mediationlayer.test.views.GarmeDexMediationTestActivityView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The library's test screen, opened with initTest against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {

    private Activity screen;
    private ListView list;
    private final TestHost.Recorder listener = new TestHost.Recorder();

    @Before
    public void setUp() {
        // setUp resets the library and clears listeners, so the recorder is added after it and
        // before initTest.
        final Activity host = TestHost.setUp();
        GarmeDexMediation.addListener(listener);
        GarmeDexMediation.setUserConsent(host, true);
        GarmeDexMediation.initTest(host, "example-app-key");
        // initTest only starts the activity. Its recorded intent is replayed here so the screen
        // runs with the extras it was given.
        screen = Robolectric.buildActivity(GarmeDexMediationTestActivityView.class, shadowOf(host).getNextStartedActivity()).setup().get();
        list = screen.findViewById(R.id.listView);
    }

    private View row(String network) {
        final ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each call inflates a fresh row, because no view is passed in for reuse. Clicks on it
            // still reach the handlers the adapter sets.
            final View row = adapter.getView(i, null, list);
            if (network.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                return row;
            }
        }
        // The error message names the network that has no row.
        throw new AssertionError(network);
    }

    @Test
    public void theScreenOpensInitialisesAndListsEachNetwork() {
        assertTrue(((TextView) screen.findViewById(R.id.text_title)).getText().toString().startsWith("GarmeDexMediation version v2.12.0"));
        // Init is done when the recorder has the init line and the fetch button has become
        // visible.
        TestHost.waitFor("init", () -> listener.has("onInit true") && screen.findViewById(R.id.button_fetch).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.button_init).getVisibility());

        final List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
        }
        // Thirteen networks, listed alphabetically by display name.
        assertEquals(Arrays.asList("AdColony", "Admob", "Applovin", "Chartboost", "Facebook", "Fyber", "Ironsource",
                "Mintegral", "MyTarget", "Pangle", "TapJoy", "UnityAds", "Vungle"), names);
        final View unityAds = row("UnityAds");
        // A network whose dependencies cannot be resolved shows this text as its version, is
        // marked not available and hides its interstitial button.
        assertEquals("Unresolved dependencies", ((TextView) unityAds.findViewById(R.id.version)).getText().toString());
        assertEquals(screen.getString(R.string.text_not_available), ((TextView) unityAds.findViewById(R.id.available)).getText().toString());
        assertEquals(View.GONE, unityAds.findViewById(R.id.interstitial).getVisibility());
        final View fyber = row("Fyber");
        assertEquals("7.5.4", ((TextView) fyber.findViewById(R.id.version)).getText().toString());
        // Fyber's row shows both dashboard info and a banner button.
        assertEquals(View.VISIBLE, fyber.findViewById(R.id.dashboardInfo).getVisibility());
        assertEquals(View.VISIBLE, fyber.findViewById(R.id.banner).getVisibility());

        screen.findViewById(R.id.button_fetch).performClick();
        // The fetch button writes its result to the on-screen console, which then contains
        // "Load:".
        TestHost.waitFor("fetched", () -> ((TextView) screen.findViewById(R.id.text_console)).getText().toString().contains("Load:"));
        screen.findViewById(R.id.button_clear).performClick();
        assertEquals("", ((TextView) screen.findViewById(R.id.text_console)).getText().toString());
        screen.findViewById(R.id.button_up).performClick();
        // The button is disabled by hand so the long-press check below can observe it being
        // enabled again.
        screen.findViewById(R.id.button_fetch).setEnabled(false);
        screen.findViewById(R.id.text_title).performLongClick();
        assertTrue(screen.findViewById(R.id.button_fetch).isEnabled());
    }

    @Test
    public void withAutoFetchTheListShowsWhatHasLoaded() {
        // The init that setUp started is allowed to finish before the library is reset beneath it.
        TestHost.waitFor("the first screen's init", () -> listener.has("onInit true"));
        final Activity host = TestHost.setUp();
        GarmeDexMediation.setUserConsent(host, true);
        // The screen is started directly with a new Mediations object and the three adapters just
        // reset by setUp.
        GarmeDexMediationTestActivityView.start(host, "admob", true, true, new Mediations(), TestHost.adapter("bannerMediationAdapter"),
                TestHost.adapter("interstitialMediationAdapter"), TestHost.adapter("rewardedMediationAdapter"));
        screen = Robolectric.buildActivity(GarmeDexMediationTestActivityView.class, shadowOf(host).getNextStartedActivity()).setup().get();
        list = screen.findViewById(R.id.listView);
        final int yes = screen.getResources().getColor(R.color.color_yes);
        // The Admob row's interstitial background turning to the "yes" colour is what marks that
        // format as loaded.
        TestHost.waitFor("the interstitial shown as loaded", () -> ((ColorDrawable) row("Admob").findViewById(R.id.interstitial).getBackground()).getColor() == yes);
    }

    @Test
    public void aRowsButtonsFetchAndShowThatNetworksAds() {
        TestHost.waitFor("init", () -> listener.has("onInit true"));
        TestHost.waitFor("rows", () -> row("Admob").findViewById(R.id.interstitial).getVisibility() == View.VISIBLE);
        // After init alone nothing has loaded, so loading must come from the row's own fetch
        // button.
        assertFalse(listener.has("onMediationTypeLoad"));

        row("Admob").findViewById(R.id.fetch).performClick();
        TestHost.waitFor("loaded", () -> listener.has("onMediationTypeLoad INTERSTITIAL") && listener.has("onMediationTypeLoad REWARDED_VIDEO"));
        row("Admob").findViewById(R.id.interstitial).performClick();
        // Ads shown from a row report the location "TEST".
        TestHost.waitFor("interstitial", () -> listener.has("onClose INTERSTITIAL Admob TEST"));
        row("Admob").findViewById(R.id.rewarded).performClick();
        TestHost.waitFor("rewarded", () -> listener.has("onReward REWARDED_VIDEO Admob TEST"));

        final Button banner = (Button) row("Admob").findViewById(R.id.banner);
        banner.performClick();
        final GarmeDexMediationBannerView bannerTest = screen.findViewById(R.id.bannertest);
        // The banner goes into the screen's own banner view, which must end up with exactly one
        // child.
        TestHost.waitFor("banner", () -> listener.has("onShow BANNER Admob TEST") && bannerTest.getChildCount() == 1);
    }
}
