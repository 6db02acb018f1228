package com.garmedex.mediationlayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garmedex.mediationlayer.adlocations.AdLocationManager;
import com.garmedex.mediationlayer.delegates.GarmeDexMediationListener;
import com.garmedex.mediationlayer.delegates.base.DelegateManager;
import com.garmedex.mediationlayer.mediationadapters.base.MediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.models.Info;
import com.garmedex.mediationlayer.mediationadapters.models.Mediations;
import com.garmedex.mediationlayer.providers.base.BannerPosition;
import com.garmedex.mediationlayer.providers.base.BannerSize;
import com.garmedex.mediationlayer.providers.base.ClazzesMediation;
import com.garmedex.mediationlayer.utils.Logger;
import com.garmedex.mediationlayer.utils.UserConsent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import stubs.MediationServer;

/**
 * Test helpers: the stand-in mediation server, a reset of the library's singletons between
 * tests, a wait that drives the main looper, and a listener that records every callback.
 */
public final class TestHost {

    /**
     * Static, so one server serves every test run in the same class loader.
     */
    public static MediationServer server;

    private TestHost() {
    }

    /** Starts the server once per sandbox, resets the library and gives a fresh host activity. */
    public static Activity setUp() {
        if (server == null) {
            server = MediationServer.start(0);
        }
        System.setProperty("garmedex.mediation.url", server.url());
        // Each field name must match a field declared in the object's class or one of its
        // superclasses; otherwise field throws IllegalArgumentException and setUp fails.
        final GarmeDexMediationObject mediation = GarmeDexMediationObject.INSTANCE;
        set(mediation, "initialized", false);
        set(mediation, "autoFetch", true);
        set(mediation, "remoteMediations", new Mediations());
        set(mediation, "mediationEventsHandler", null);
        set(mediation, "userConsentObj", new UserConsent());
        // Each of the three adapters loses its providers, is marked uninitialized and has
        // currentLoop set back to 0.
        for (String name : new String[]{"bannerMediationAdapter", "interstitialMediationAdapter", "rewardedMediationAdapter"}) {
            final MediationAdapter<?> adapter = adapter(name);
            adapter.getItems().clear();
            adapter.initialized = false;
            set(adapter, "currentLoop", 0);
        }
        // The ad location lists are emptied in place rather than replaced.
        for (String name : new String[]{"bannerAdLocations", "interstitialsAdLocations", "rewardedVideoAdLocations"}) {
            ((List<?>) get(AdLocationManager.INSTANCE, name)).clear();
        }
        // Each network's manager starts afresh too
        for (String manager : ClazzesMediation.getMediationsClazzes()) {
            try {
                // The field is static, so it is set with a null owner. A class that is missing,
                // has no sharedInstance field or cannot be written is skipped without error.
                field(Class.forName(manager), "sharedInstance").set(null, null);
            } catch (ClassNotFoundException | IllegalArgumentException | IllegalAccessException ignored) {
            }
        }
        MediationAdapter.testing = false;
        // This drops every listener, including any Recorder from an earlier test; callers must add
        // theirs again after setUp.
        DelegateManager.INSTANCE.clearListener();
        Logger.INSTANCE.clearListener();
        GarmeDexMediationObject.BANNER_SIZE = BannerSize.SMART_BANNER;
        GarmeDexMediationObject.BANNER_POSITION = BannerPosition.BOTTOM;
        // setup() runs the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static <T extends MediationAdapter<?>> T adapter(String name) {
        // The cast is unchecked, so choosing the wrong T only fails with ClassCastException where
        // the caller uses the result.
        return (T) get(GarmeDexMediationObject.INSTANCE, name);
    }

    /**
     * Runs the main looper, its clock going 100 ms for each 20 ms that pass, until the condition
     * holds; fails after ten seconds.
     */
    public static void waitFor(String what, Callable<Boolean> condition) {
        // The deadline is wall-clock time, independent of the looper's own clock.
        final long end = System.currentTimeMillis() + 10000;
        try {
            // The condition is checked before any idling, so one that already holds returns
            // straight away after the final idle.
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("Timed out waiting for " + what);
                }
                // idleFor advances the looper's clock and runs every task that falls due. The
                // sleep gives other threads time to post their results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Runs tasks that are already due once the condition holds, so callbacks posted by the
        // step that met it have run before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Object get(Object owner, String name) {
        try {
            // The owner's runtime class is searched, so a private field declared in a base class
            // is still found.
            return field(owner.getClass(), name).get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Object owner, String name, Object value) {
        try {
            field(owner.getClass(), name).set(owner, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) {
        // The search walks from the class itself up to Object. The most derived declaration wins,
        // so a subclass field hides a parent field with the same name.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                final Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        // The exception message is only the field name.
        throw new IllegalArgumentException(name);
    }

    /** Records each callback as a line such as "onShow INTERSTITIAL Admob level_end". */
    public static final class Recorder extends GarmeDexMediationListener {
        /**
         * A synchronized list, so callbacks can add from any thread. first takes its lock while
         * iterating, as such lists require.
         */
        public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

        public boolean has(String prefix) {
            // Matching is by prefix, so "onClose INTERSTITIAL" matches a close on any network and
            // at any location.
            return first(prefix) != null;
        }

        public String first(String prefix) {
            synchronized (calls) {
                for (String call : calls) {
                    if (call.startsWith(prefix)) {
                        return call;
                    }
                }
            }
            return null;
        }

        @Override
        public void onInit(boolean success) {
            calls.add("onInit " + success);
        }

        @Override
        public void onMediationTypeLoad(MediationType type) {
            calls.add("onMediationTypeLoad " + type);
        }

        @Override
        public void onClose(MediationType type, String mediation, String adLocation) {
            calls.add("onClose " + type + " " + mediation + " " + adLocation);
        }

        @Override
        public void onClick(MediationType type, String mediation, String adLocation) {
            calls.add("onClick " + type + " " + mediation + " " + adLocation);
        }

        @Override
        public void onShow(MediationType type, String mediation, String adLocation, Info info) {
            calls.add("onShow " + type + " " + mediation + " " + adLocation);
        }

        @Override
        public void onError(String error, MediationType type, String adLocation) {
            // Unlike the other lines, type and location come before the error text, so "onError
            // INTERSTITIAL" still works as a prefix.
            calls.add("onError " + type + " " + adLocation + " " + error);
        }

        @Override
        public void onReward(MediationType type, String mediation, String adLocation) {
            calls.add("onReward " + type + " " + mediation + " " + adLocation);
        }
    }
}
