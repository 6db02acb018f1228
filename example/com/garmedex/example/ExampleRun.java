package com.garmedex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.CampaignServer;
import stubs.MediationServer;

/**
 * Starts the example app under Robolectric against the stand-in mediation and campaign servers, lets it run
 * for a while (opening and then closing each ad screen it starts) and prints what came back.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        // Both servers start before the app, so their URLs can be handed over.
        final MediationServer server = MediationServer.start(0);
        final CampaignServer campaigns = CampaignServer.start(0);
        // Set before the activity is built, since setup() runs onCreate, which calls init.
        System.setProperty("garmedex.mediation.url", server.url());
        System.setProperty("garmedex.campaign.url", campaigns.url());
        final Activity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // Run length comes from the example.seconds property, 15 s by default. With
        // -Dexample.seconds=30 it runs 30 s.
        final long end = System.currentTimeMillis() + Long.getLong("example.seconds", 15) * 1000;
        while (System.currentTimeMillis() < end) {
            // The main looper's clock keeps pace with the wall clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each ad screen the app started is built and run until idle. It is then paused,
            // stopped and destroyed, which closes it.
            final Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                System.out.println("[example] ad screen " + started.getComponent().getShortClassName());
                final ActivityController<?> screen = Robolectric.buildActivity(
                        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
                shadowOf(Looper.getMainLooper()).idle();
                screen.pause().stop().destroy();
            }
            Thread.sleep(50);
        }
        System.out.println("[example] server received: " + server.received("/placements").size() + " placements, "
                + server.received("/waterfall").size() + " waterfall requests, " + server.received("/events").size() + " events; "
                + "campaign server received pixels " + campaigns.pixels());
        server.stop();
        campaigns.stop();
    }
}
