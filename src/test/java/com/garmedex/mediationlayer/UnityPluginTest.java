package com.garmedex.mediationlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garmedex.mediationlayer.analytics.AnalyticsEvent;
import com.garmedex.mediationlayer.plugin.unity.UnityExample;
import com.garmedex.mediationlayer.plugin.unity.UnityPlugin;
import com.garmedex.mediationlayer.providers.base.BannerPosition;
import com.garmedex.mediationlayer.providers.base.BannerSize;

import com.garmedex.mediationlayer.test.views.GarmeDexMediationTestActivityView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Unity bridge as a game calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPluginTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = TestHost.setUp();
    }

    @Test
    public void aBannerAskedAtTheTopAppearsAtTheTop() {
        final TestHost.Recorder listener = new TestHost.Recorder();
        GarmeDexMediation.addListener(listener);
        GarmeDexMediation.setUserConsent(activity, true);
        // The same key that NetworkAdsTest uses for Admob; the recorder is added first so it hears
        // the init.
        UnityPlugin.init(activity, "admob");
        TestHost.waitFor("init", () -> listener.has("onInit true"));

        // The bridge takes position and size as ints, given here as the enum ordinals.
        UnityPlugin.showBanner(activity, "home", BannerPosition.TOP.ordinal(), BannerSize.BANNER.ordinal());
        TestHost.waitFor("banner", () -> listener.has("onShow BANNER Admob home"));
        final ViewGroup content = activity.findViewById(android.R.id.content);
        // The plugin adds its banner view as the last child of the activity's content.
        final GarmeDexMediationBannerView bannerView = (GarmeDexMediationBannerView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.TOP | Gravity.CENTER, ((FrameLayout.LayoutParams) bannerView.getLayoutParams()).gravity);
    }

    @Test
    public void theGamesCallsReachTheLibraryAndItHearsEachCallbackOnTheUiThread() throws Exception {
        final UnityExample game = new UnityExample();
        game.start(activity);
        // The game's purchase is treated as the end of its script, so the callback checks below
        // run only once it has been received.
        TestHost.waitFor("the game's purchase", () -> purchase() != null);

        // Each entry is a prefix of a recorded call, written as method name and bracketed
        // arguments, with the ad type passed as a number.
        for (String callback : new String[]{"onInit[true]", "onMediationTypeLoad[1]", "onShow[3, Applovin, extra_life", "onReward[3", "onClose[3"}) {
            assertTrue(callback + " in " + game.heard, game.heard.stream().anyMatch(call -> call.startsWith(callback)));
        }
        // The example game records a call with this text when a callback does not arrive on the UI
        // thread.
        assertFalse(game.heard.toString(), game.heard.stream().anyMatch(call -> call.contains("off the UI thread")));
        assertEquals("1.99", purchase().getString("revenue"));
        // The script must have started some activity on the host.
        assertNotNull(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aListenerSetBeforeInitTestHearsTheTestScreensInit() throws Exception {
        // unityActivity is cleared before the listener is set and initTest is called.
        TestHost.set(new UnityPlugin(), "unityActivity", null);
        final List<String> heard = new ArrayList<>();
        UnityPlugin.setUserConsent(activity, true);
        // The listener interface is loaded by its binary name, and the proxy records each call as
        // its name plus the printed arguments, for example "onInit[true]".
        final Class<?> type = Class.forName("com.garmedex.mediationlayer.plugin.unity.UnityPlugin$UnityPluginListener");
        final Object listener = Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> heard.add(method.getName() + Arrays.toString(args)));
        UnityPlugin.class.getMethod("setListener", type).invoke(null, listener);

        UnityPlugin.initTest(activity, UnityExample.KEY);
        // The test screen is built from the intent that initTest started; its init must reach the
        // proxy listener.
        Robolectric.buildActivity(GarmeDexMediationTestActivityView.class, shadowOf(activity).getNextStartedActivity()).setup();
        TestHost.waitFor("onInit", () -> heard.contains("onInit[true]"));
    }

    private static JSONObject purchase() {
        // Scans every JSON body the server received at /events for an IAP event carrying the
        // game's order id; null means it has not arrived yet.
        for (JSONObject event : TestHost.server.received("/events")) {
            if (event.optInt("event") == AnalyticsEvent.IAP.getType() && "unity-receipt-1".equals(event.optString("order_id"))) {
                return event;
            }
        }
        return null;
    }
}
