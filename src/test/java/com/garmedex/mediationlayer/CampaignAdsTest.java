/*
 * Starts one campaign server for the whole class and points the garmedex.campaign.url property at
 * it before each test. Interstitial and rewarded campaigns open AdsVideoActivity; openAdScreen
 * builds that activity from the intent the host activity started and returns its controller.
 * Banner campaigns fill the GarmeDexMediationBannerView that setUp makes the activity's content.
 * Outcomes are read from Recorder strings and from the pixel paths the server has recorded.
 */
package com.garmedex.mediationlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.garmedex.mediationlayer.cc.AdConfig;
import com.garmedex.mediationlayer.cc.AdsBanner;
import com.garmedex.mediationlayer.cc.AdsListener;
import com.garmedex.mediationlayer.cc.AdsRewarded;
import com.garmedex.mediationlayer.cc.AdsVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.CampaignServer;

/**
 * The library's own ads: placements that the waterfall gives a campaign are served by network
 * 1011 from the stand-in campaign server and shown in the library's own activity or banner.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignAdsTest {

    /**
     * Static and created only while null, so a single server serves every test of the class.
     */
    private static CampaignServer campaigns;

    private Activity activity;
    private GarmeDexMediationBannerView bannerView;
    private final TestHost.Recorder listener = new TestHost.Recorder();

    @Before
    public void setUp() {
        activity = TestHost.setUp();
        if (campaigns == null) {
            campaigns = CampaignServer.start(0);
        }
        // Reset before each test, because a test such as the failing-reload one points this
        // property elsewhere.
        System.setProperty("garmedex.campaign.url", campaigns.url());
        bannerView = new GarmeDexMediationBannerView(activity);
        activity.setContentView(bannerView);
        GarmeDexMediation.addListener(listener);
        GarmeDexMediation.setUserConsent(activity, true);
    }

    @Test
    public void anInterstitialCampaignShowsInTheLibrarysActivityAndClosesWithItsButton() {
        init("campaigns", "onMediationTypeLoad VIDEO");
        GarmeDexMediation.showInterstitial(activity, "promo_inter");
        // The show only starts an intent, so the test must build and run AdsVideoActivity itself.
        final ActivityController<AdsVideoActivity> screen = openAdScreen();
        // The pixel path names the campaign, "spring", and the ad's format.
        TestHost.waitFor("show and pixel", () -> listener.has("onShow VIDEO Custom Campaign promo_inter")
                && campaigns.pixels().contains("/pixel/spring/interstitial"));

        // Cleared so that the next wait only sees callbacks from after the close.
        listener.calls.clear();
        screen.get().findViewById(R.id.close).performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        // After the close and the screen's teardown, a new VIDEO ad is loaded.
        TestHost.waitFor("next ad", () -> listener.has("onMediationTypeLoad VIDEO"));
    }

    @Test
    public void aRewardedCampaignRewardsOnlyOnceItHasPlayedToTheEnd() {
        init("campaigns", "onMediationTypeLoad REWARDED_VIDEO");
        GarmeDexMediation.showRewardedVideo(activity, "promo_rewarded");
        ActivityController<AdsVideoActivity> screen = openAdScreen();
        TestHost.waitFor("show", () -> listener.has("onShow REWARDED_VIDEO Custom Campaign promo_rewarded"));
        listener.calls.clear();
        // Closed before the video ends, so only a close and a fresh load may follow, never
        // onReward.
        screen.get().findViewById(R.id.close).performClick();
        screen.pause().stop().destroy();
        TestHost.waitFor("close and the next ad", () -> listener.has("onClose REWARDED_VIDEO Custom Campaign promo_rewarded")
                && listener.has("onMediationTypeLoad REWARDED_VIDEO"));
        assertFalse(listener.has("onReward"));

        GarmeDexMediation.showRewardedVideo(activity, "promo_rewarded");
        screen = openAdScreen();
        // Posting "completed" through the page's JavaScript interface marks the video as played to
        // the end, so the close that follows brings the reward.
        screen.get().new WebViewJavaScriptInterface().post("completed");
        screen.pause().stop().destroy();
        TestHost.waitFor("reward", () -> listener.has("onReward REWARDED_VIDEO Custom Campaign promo_rewarded"));
    }

    @Test
    public void aReloadThatFailsReportsNoAdAndNotTheOneShown() {
        init("campaigns", "onMediationTypeLoad VIDEO");
        GarmeDexMediation.showInterstitial(activity, "promo_inter");
        final ActivityController<AdsVideoActivity> screen = openAdScreen();
        // Points the campaign URL at an address the reload cannot load from, so the reload after
        // the close fails.
        System.setProperty("garmedex.campaign.url", "http://127.0.0.1:1/api/campaign-get-assets");
        listener.calls.clear();
        screen.get().findViewById(R.id.close).performClick();
        screen.pause().stop().destroy();
        TestHost.waitFor("the reload's error", () -> listener.has("onError VIDEO"));
        // The failed reload must not be reported as a load of the ad just shown; on failure the
        // message lists every recorded call.
        assertFalse(listener.calls.toString(), listener.has("onMediationTypeLoad"));
    }

    @Test
    public void theAdObjectsWorkWhenAnAppUsesThemDirectly() {
        // One flag per listener; an array is used because the anonymous listeners can only capture
        // effectively final locals.
        final boolean[] heard = new boolean[2];
        final AdsBanner banner = new AdsBanner(new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault));
        banner.setListener(new AdsListener() {
            @Override
            public void onShow(MediationType type) {
                heard[0] = true;
            }
        });
        // The config names network 1011 and campaign "spring" directly, so the banner loads
        // without going through the waterfall.
        banner.load(new AdConfig.Builder(activity, MediationType.BANNER).add(AdConfig.KEY_NETWORK, "1011").add(AdConfig.KEY_CAMPAIGN, "spring").build());
        // The rewarded ad takes its server from garmedex.ssp.url, so the property is set before
        // load and cleared at the end so it cannot reach other tests.
        System.setProperty("garmedex.ssp.url", campaigns.url());
        final AdsRewarded rewarded = new AdsRewarded();
        rewarded.setListener(new AdsListener() {
            @Override
            public void onLoad(MediationType type, boolean success) {
                heard[1] = true;
            }
        });
        rewarded.load();
        TestHost.waitFor("the banner's show and the rewarded ad's answer", () -> heard[0] && heard[1]);
        System.clearProperty("garmedex.ssp.url");
    }

    @Test
    public void aBannerCampaignShowsInTheBannerView() {
        init("campaigns", "onInit true");
        GarmeDexMediation.showBanner(bannerView, "promo_banner");
        // The view must hold exactly one AdsBanner that has content, and the server must have
        // recorded the banner pixel.
        TestHost.waitFor("banner", () -> bannerView.getChildCount() == 1 && bannerView.getChildAt(0) instanceof AdsBanner
                && ((AdsBanner) bannerView.getChildAt(0)).getChildCount() > 0 && campaigns.pixels().contains("/pixel/spring/banner"));
        assertTrue(listener.has("onShow BANNER Custom Campaign"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void aBannerCampaignOnAHighDensityPhoneTakesThePhonesSlot() {
        init("campaigns", "onInit true");
        GarmeDexMediation.showBanner(bannerView, "promo_banner");
        TestHost.waitFor("banner", () -> bannerView.getChildCount() == 1 && ((AdsBanner) bannerView.getChildAt(0)).getChildCount() > 0);
        // xxhdpi scales dp by 3, so a 50 dp slot becomes 150 px: 50 × 3 = 150.
        assertEquals(150, ((AdsBanner) bannerView.getChildAt(0)).getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void aCampaignTheServerDoesNotKnowShowsNothing() {
        init("campaign-unknown", "onError VIDEO");
        GarmeDexMediation.showInterstitial(activity, "promo_unknown");
        // An unknown campaign fails once at init and again when shown, which gives two VIDEO
        // errors.
        TestHost.waitFor("second no fill", () -> listener.calls.stream().filter(c -> c.startsWith("onError VIDEO")).count() == 2);

        // No ad activity was started, and the interstitial is never reported as loaded.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(GarmeDexMediation.isAdTypeLoaded(MediationType.INTERSTITIAL));
        assertFalse(listener.has("onMediationTypeLoad"));
    }

    private void init(String key, String loaded) {
        GarmeDexMediation.init(activity, key);
        TestHost.waitFor(loaded, () -> listener.has(loaded));
    }

    /**
     * setup() runs the started activity through create, start and resume, so the close button can
     * be checked and clicked as on screen.
     */
    private ActivityController<AdsVideoActivity> openAdScreen() {
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdsVideoActivity.class.getName(), started.getComponent().getClassName());
        final ActivityController<AdsVideoActivity> screen = Robolectric.buildActivity(AdsVideoActivity.class, started).setup();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.close).getVisibility());
        return screen;
    }
}
