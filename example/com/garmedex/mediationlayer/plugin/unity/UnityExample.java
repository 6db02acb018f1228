package com.garmedex.mediationlayer.plugin.unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.providers.base.BannerPosition;
import com.garmedex.mediationlayer.providers.base.BannerSize;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.MediationServer;

/**
 * Does a Unity game's part, as its C# scripts would: the listener is a java.lang.reflect.Proxy of
 * UnityPlugin$UnityPluginListener, as Unity's AndroidJavaProxy makes it, and the game calls
 * UnityPlugin. It shows each full-screen format once as it loads; after the reward it pauses and
 * resumes, reports a purchase, hides the banner, sets its listener again and opens the test screen.
 * Run it with the README's Unity command; UnityPluginTest plays it too.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    public static final String KEY = "example-app-key";

    /** Each callback heard, such as "onShow[1, AdColony, level_end, 0, 0]". */
    public final List<String> heard = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Ordinals of the formats already shown. A type is added only once it is loaded and shown.
     */
    private final Set<Integer> shown = new HashSet<>();
    private Activity activity;

    /**
     * Placements and consent come before init.
     */
    public void start(Activity gameActivity) throws ClassNotFoundException {
        activity = gameActivity;
        UnityPlugin.setBannerAdPlacements(new ArrayList<>(Arrays.asList("home_banner")));
        UnityPlugin.setInterstitialAdPlacements(new ArrayList<>(Arrays.asList("level_end")));
        UnityPlugin.setRewardedAdPlacements(new ArrayList<>(Arrays.asList("extra_life")));
        // The game asked the player itself, so the library's consent dialog does not show
        UnityPlugin.setUserConsent(activity, true);
        // Made through UnityPlugin's class loader, so the proxy and the cast below see the same
        // interface class.
        final Object listener = Proxy.newProxyInstance(UnityPlugin.class.getClassLoader(),
                new Class[]{Class.forName("com.garmedex.mediationlayer.plugin.unity.UnityPlugin$UnityPluginListener")}, this::callback);
        // The format names match the waterfall answer's keys. "video" is not among them.
        UnityPlugin.init(activity, KEY, (UnityPlugin.UnityPluginListener) listener, new String[]{"banner", "interstitial", "rewardedVideo"});
    }

    private Object callback(Object listener, Method method, Object[] args) {
        // Calls off the main looper are marked, for example "onMediationTypeLoad[1] (off the UI
        // thread)". Such calls are why heard is a synchronized list.
        final String call = method.getName() + Arrays.toString(args)
                + (Looper.myLooper() == Looper.getMainLooper() ? "" : " (off the UI thread)");
        heard.add(call);
        System.out.println("[unity] " + call);
        // args[0] is the Boolean success. A failed init is only recorded.
        if (method.getName().equals("onInit") && (Boolean) args[0]) {
            UnityPlugin.setUserConsent(true);
            // Positions and sizes go as ordinals, as they would from C#: TOP and BANNER are both
            // 0.
            UnityPlugin.setBannerSettings(BannerPosition.TOP.ordinal(), BannerSize.BANNER.ordinal());
            UnityPlugin.showBanner(activity, "home_banner", BannerPosition.TOP.ordinal(), BannerSize.BANNER.ordinal());
            System.out.println("[unity] getUserId " + UnityPlugin.getUserId() + ", level_end capped "
                    + UnityPlugin.isAdLocationCapped("level_end", MediationType.INTERSTITIAL.ordinal()));
            // A format may have loaded before the init was heard
            showOnce(MediationType.INTERSTITIAL.ordinal());
            showOnce(MediationType.REWARDED_VIDEO.ordinal());
        } else if (method.getName().equals("onMediationTypeLoad")) {
            // args[0] is the format's ordinal, for example 1 for INTERSTITIAL.
            showOnce((Integer) args[0]);
        } else if (method.getName().equals("onReward")) {
            // A pause, then a resume, as when the game goes to the background and comes back.
            UnityPlugin.onApplicationPause(activity, true);
            UnityPlugin.onApplicationPause(activity, false);
            UnityPlugin.purchaseEvent("1.99", "USD", "gems_100", 1, "unity-receipt-1");
            UnityPlugin.hideBanner(activity);
            // The same proxy is set again, so later callbacks still reach this object.
            UnityPlugin.setListener((UnityPlugin.UnityPluginListener) listener);
            UnityPlugin.initTest(activity, KEY);
        }
        return null;
    }

    /** Shows a full-screen format the first time it is loaded. */
    private void showOnce(int type) {
        // A type is marked only once it is loaded. A call that comes too early leaves it for a
        // later onMediationTypeLoad.
        if (!shown.contains(type) && UnityPlugin.isAdTypeLoaded(type)) {
            shown.add(type);
            // Types other than 1 and 3 are marked, but nothing is shown for them.
            if (type == MediationType.INTERSTITIAL.ordinal()) {
                UnityPlugin.showInterstitial(activity, "level_end");
            } else if (type == MediationType.REWARDED_VIDEO.ordinal()) {
                UnityPlugin.showRewardedVideo(activity, "extra_life");
            }
        }
    }

    @Test
    public void run() throws Exception {
        final MediationServer server = MediationServer.start(0);
        // Set before start, which calls init. This run has no campaign server.
        System.setProperty("garmedex.mediation.url", server.url());
        start(Robolectric.buildActivity(Activity.class).setup().get());
        final long end = System.currentTimeMillis() + Long.getLong("example.seconds", 15) * 1000;
        while (System.currentTimeMillis() < end) {
            // idleFor and the sleep are both 50 ms, so the main looper's clock keeps pace with the
            // wall clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        System.out.println("[unity] the server received " + server.received("/events").size() + " events");
        server.stop();
    }
}
