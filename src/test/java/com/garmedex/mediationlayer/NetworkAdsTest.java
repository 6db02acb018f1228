/*
 * Drives each ad network through the library's public GarmeDexMediation calls and checks the
 * outcome only through lines that a TestHost.Recorder logs for each callback. Every test starts
 * from TestHost.setUp, which resets the library's singletons and gives a fresh activity whose
 * content view is the banner view. runFormats is the common path: init, wait for the interstitial
 * and rewarded loads, then showFullScreen per format, then an optional banner check. The remaining
 * tests use TestHost.get to reach private fields, so they can fire SDK callbacks directly, read
 * the built AdRequest, or call load and isLoaded on a single provider.
 */
package com.garmedex.mediationlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.chartboost.sdk.Chartboost;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.garmedex.mediationlayer.delegates.GarmeDexMediationListener;
import com.garmedex.mediationlayer.mediationadapters.base.MediationAdapter;
import com.garmedex.mediationlayer.providers.base.LMLProviderStatus;
import com.garmedex.mediationlayer.providers.base.Provider;
import com.garmedex.mediationlayer.providers.ironsource.IronsourceMediation;
import com.garmedex.mediationlayer.providers.base.BannerPosition;
import com.garmedex.mediationlayer.providers.base.BannerSize;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.my.target.common.MyTargetPrivacy;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each network's formats, run from the app's calls against its stand-in SDK: load, show, reward,
 * close and the reload after it, and the banner inside the banner view at the position asked.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdsTest {

    private Activity activity;
    private GarmeDexMediationBannerView bannerView;
    /**
     * JUnit 4 builds a new test instance per test method, so each test begins with an empty
     * recorder.
     */
    private final TestHost.Recorder listener = new TestHost.Recorder();

    @Before
    public void setUp() {
        // TestHost.setUp clears every registered listener, so the recorder can only be added after
        // it.
        activity = TestHost.setUp();
        bannerView = new GarmeDexMediationBannerView(activity);
        // runFormats later checks the banner's layout inside this view, so it has to be the
        // activity's content.
        activity.setContentView(bannerView);
        GarmeDexMediation.addListener(listener);
    }

    @Test
    public void admob() {
        // The two flags are banner and rewarded; here both the banner check and the rewarded video
        // run after the interstitial.
        runFormats("admob", "Admob", true, true);
    }

    @Test
    public void facebook() {
        runFormats("facebook", "Facebook", true, true);
    }

    @Test
    public void applovin() {
        runFormats("applovin", "Applovin", true, true);
    }

    @Test
    public void adcolony() {
        runFormats("adcolony", "AdColony", true, true);
    }

    @Test
    public void chartboost() {
        // Banner is false, so only the interstitial and rewarded video are exercised for this
        // network.
        runFormats("chartboost", "Chartboost", false, true);
    }

    @Test
    public void fyber() {
        runFormats("fyber", "Fyber", true, true);
    }

    @Test
    public void ironsource() {
        runFormats("ironsource", "Ironsource", false, true);
    }

    @Test
    public void mintegral() {
        runFormats("mintegral", "Mintegral", true, true);
    }

    @Test
    public void mytarget() {
        runFormats("mytarget", "MyTarget", true, true);
    }

    @Test
    public void pangle() {
        runFormats("pangle", "Pangle", false, true);
    }

    @Test
    public void tapjoy() {
        runFormats("tapjoy", "TapJoy", false, true);
    }

    @Test
    public void anEmptyIdGivesAnErrorAndTheNextNetworkIsTried() {
        // The key selects a configuration from the server in which, going by the test's name and
        // assertions, Admob comes first with an empty id and Facebook follows.
        init("admob-empty-then-facebook");
        // The wait ends on the first interstitial load from any network, after the failed Admob
        // attempt has already been logged.
        TestHost.waitFor("next network", () -> listener.has("onMediationTypeLoad INTERSTITIAL"));

        // first returns the earliest matching line. Passing the whole call list as the message
        // shows every callback if the check fails.
        assertTrue(listener.calls.toString(), listener.first("onError INTERSTITIAL").contains("Admob Invalid Request"));
        GarmeDexMediation.showInterstitial(activity, "level_end");
        // The close must name Facebook, which proves the interstitial that loaded was the fallback
        // network's.
        TestHost.waitFor("show", () -> listener.has("onClose INTERSTITIAL Facebook level_end"));
    }

    @Test
    public void consentReachesEachNetwork() {
        // setUserConsent applies the choice to every network's SDK at once, and each assertion
        // below reads that SDK's own stored value back.
        GarmeDexMediation.setUserConsent(activity, false);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
        assertFalse(AppLovinPrivacySettings.hasUserConsent(activity));
        assertEquals("0", AdColony.getAppOptions().getGDPRConsentString());
        assertEquals(Chartboost.CBPIDataUseConsent.NO_BEHAVIORAL, Chartboost.getPIDataUseConsent());
        assertFalse(InneractiveAdManager.getGdprConsent());
        assertFalse(IronSource.getConsent());
        assertEquals(0, (int) MIntegralSDKFactory.getMIntegralSDK().getUserPrivateInfoType("authority_all_info"));
        assertFalse(MyTargetPrivacy.isUserConsent());
        assertEquals("0", Tapjoy.getUserConsent());
        // The Fyber privacy string differs between the two consent values, while Tapjoy's
        // subject-to-GDPR flag stays true in both halves.
        assertEquals("1YYN", InneractiveAdManager.getUSPrivacyString());
        assertTrue(Tapjoy.isSubjectToGDPR());

        GarmeDexMediation.setUserConsent(activity, true);
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
        assertTrue(AppLovinPrivacySettings.hasUserConsent(activity));
        assertEquals("1", AdColony.getAppOptions().getGDPRConsentString());
        assertEquals(Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL, Chartboost.getPIDataUseConsent());
        assertTrue(InneractiveAdManager.getGdprConsent());
        assertTrue(IronSource.getConsent());
        assertEquals(1, (int) MIntegralSDKFactory.getMIntegralSDK().getUserPrivateInfoType("authority_all_info"));
        assertTrue(MyTargetPrivacy.isUserConsent());
        assertEquals("1", Tapjoy.getUserConsent());
        assertEquals("1YNN", InneractiveAdManager.getUSPrivacyString());
        assertTrue(Tapjoy.isSubjectToGDPR());
    }

    @Test
    public void withoutConsentAdmobIsAskedForNonPersonalizedAds() {
        // Consent is set before init, so the rewarded request built during init already carries
        // it.
        GarmeDexMediation.setUserConsent(activity, false);
        GarmeDexMediation.init(activity, "admob");
        TestHost.waitFor("load", () -> listener.has("onMediationTypeLoad REWARDED_VIDEO"));

        // The AdRequest is read from the first provider in the rewarded adapter, which is the only
        // network this key sets up.
        final AdRequest request = (AdRequest) TestHost.get(provider("rewardedMediationAdapter"), "adRequest");
        // A value of "1" under "npa" in the AdMob adapter's extras bundle is what marks the
        // request non-personalized.
        assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void aShownAdStopsCountingAsLoadedUntilTheNextOneLoads() {
        // Each pass ends with a reset, so the three networks do not share library state.
        for (String network : new String[]{"adcolony", "mytarget", "pangle"}) {
            init(network);
            TestHost.waitFor(network + " load", () -> listener.has("onMediationTypeLoad INTERSTITIAL"));
            // The static flag stays true until the next TestHost.setUp resets it to false.
            MediationAdapter.testing = true;
            GarmeDexMediation.showInterstitial(activity, "level_end");
            TestHost.waitFor(network + " close", () -> listener.has("onClose INTERSTITIAL"));

            final Provider ad = provider("interstitialMediationAdapter");
            // load is called on the provider straight after the close, and isLoaded must already
            // be false on the very next line, before any new load event.
            ad.load(activity);
            assertFalse(network, ad.isLoaded());
            // setUp clears listeners and the library, so the recorder's old lines are dropped and
            // it is registered again before the next network's init.
            activity = TestHost.setUp();
            listener.calls.clear();
            GarmeDexMediation.addListener(listener);
        }
    }

    @Test
    public void aBannerCountsAsLoadedFromItsLoadedEventUntilItLoadsAgain() {
        init("mytarget");
        final List<Boolean> loadedAtEvent = new ArrayList<>();
        // This listener reads isLoaded at the exact moment the BANNER load event fires, not
        // afterwards.
        GarmeDexMediation.addListener(new GarmeDexMediationListener() {
            @Override
            public void onMediationTypeLoad(MediationType type) {
                if (type == MediationType.BANNER) {
                    loadedAtEvent.add(provider("bannerMediationAdapter").isLoaded());
                }
            }
        });
        GarmeDexMediation.showBanner(bannerView, "home");
        TestHost.waitFor("banner", () -> listener.has("onShow BANNER MyTarget home"));
        // Exactly one banner load event is expected, and the provider already counts as loaded
        // when it arrives.
        assertEquals(Arrays.asList(true), loadedAtEvent);

        // A fresh load must drop the loaded flag at once, even though a banner is on screen.
        provider("bannerMediationAdapter").load(activity);
        assertFalse(provider("bannerMediationAdapter").isLoaded());
    }

    @Test
    public void askingWhetherARewardedVideoIsLoadedWhileItLoadsKeepsTheAdThatItsLoadedEventMarks() {
        init("applovin");
        TestHost.waitFor("load", () -> listener.has("onMediationTypeLoad REWARDED_VIDEO"));
        final Provider applovin = provider("rewardedMediationAdapter");
        final List<Boolean> loadedAtEvent = new ArrayList<>();
        GarmeDexMediation.addListener(new GarmeDexMediationListener() {
            @Override
            public void onMediationTypeLoad(MediationType type) {
                if (type == MediationType.REWARDED_VIDEO) {
                    loadedAtEvent.add(applovin.isLoaded());
                }
            }
        });
        // The status is forced to NotReady so load starts a real reload, even though an ad had
        // already loaded.
        applovin.setProviderStatus(LMLProviderStatus.NotReady);
        applovin.load(activity);
        // While the reload is pending, the library-wide check must report nothing loaded.
        assertFalse(GarmeDexMediation.isAdTypeLoaded(MediationType.REWARDED_VIDEO));
        TestHost.waitFor("reload", () -> !loadedAtEvent.isEmpty());
        // When the reload's event fires, the provider must already count as loaded, so the
        // isLoaded query above did not discard the ad.
        assertEquals(true, loadedAtEvent.get(0));
    }

    @Test
    public void aRewardedVideoClosedEarlyGrantsNoReward() {
        // A complete IronSource run, including its rewarded close, comes first; the calls are then
        // cleared so only the direct callback below counts.
        runFormats("ironsource", "Ironsource", false, true);
        listener.calls.clear();
        ((ISDemandOnlyRewardedVideoListener) TestHost.get(IronsourceMediation.getInstance(), "isDemandOnlyRewardedVideoListener")).onRewardedVideoAdClosed("is-rewarded");
        assertTrue(listener.calls.toString(), listener.has("onClose REWARDED_VIDEO Ironsource"));
        assertFalse(listener.has("onReward"));

        activity = TestHost.setUp();
        GarmeDexMediation.addListener(listener);
        // The calls were cleared before the IronSource close, so the Pangle init and load waits
        // cannot match older lines.
        init("pangle");
        TestHost.waitFor("load", () -> listener.has("onMediationTypeLoad REWARDED_VIDEO"));
        final TTRewardVideoAd.RewardAdInteractionListener pangle = (TTRewardVideoAd.RewardAdInteractionListener)
                TestHost.get(TestHost.get(provider("rewardedMediationAdapter"), "mttRewardVideoAd"), "listener");
        listener.calls.clear();
        // An unverified reward comes first, then the close; neither should give an onReward line.
        pangle.onRewardVerify(false, 0, "");
        pangle.onAdClose();
        assertTrue(listener.calls.toString(), listener.has("onClose REWARDED_VIDEO Pangle"));
        assertFalse(listener.has("onReward"));
    }

    private Provider provider(String adapter) {
        // This is the first provider in the named adapter's items. With no items, get(0) throws
        // IndexOutOfBoundsException.
        return (Provider) ((MediationAdapter<?>) TestHost.adapter(adapter)).getItems().get(0);
    }

    private void init(String key) {
        // Consent is always granted before init here, so every network loads with personalized
        // settings.
        GarmeDexMediation.setUserConsent(activity, true);
        GarmeDexMediation.init(activity, key);
        TestHost.waitFor("init", () -> listener.has("onInit true"));
    }

    private void runFormats(String key, String network, boolean banner, boolean rewarded) {
        init(key);
        // The rewarded load is waited for only when the network runs that format.
        TestHost.waitFor("loads", () -> listener.has("onMediationTypeLoad INTERSTITIAL")
                && (!rewarded || listener.has("onMediationTypeLoad REWARDED_VIDEO")));
        showFullScreen(network, "INTERSTITIAL", "level_end", false);
        if (rewarded) {
            showFullScreen(network, "REWARDED_VIDEO", "extra_life", true);
        }
        if (banner) {
            // The position and size are passed explicitly, overriding the SMART_BANNER / BOTTOM
            // defaults that TestHost.setUp restores.
            GarmeDexMediation.showBanner(bannerView, "home", BannerPosition.TOP, BannerSize.BANNER);
            TestHost.waitFor("banner", () -> listener.has("onShow BANNER " + network + " home"));
            // Exactly one child means the network's ad view was added once and nothing else sits
            // in the banner view.
            assertEquals(1, bannerView.getChildCount());
            final View ad = bannerView.getChildAt(0);
            // The ad's FrameLayout gravity must equal TOP combined with CENTER, matching the TOP
            // position asked for.
            assertEquals(Gravity.TOP | Gravity.CENTER, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
            assertEquals(View.VISIBLE, ad.getVisibility());
        }
    }

    private void showFullScreen(String network, String type, String placement, boolean rewarded) {
        // Clearing first means every show, close, reward and reload line checked below comes from
        // this single show.
        listener.calls.clear();
        if (rewarded) {
            GarmeDexMediation.showRewardedVideo(activity, placement);
        } else {
            GarmeDexMediation.showInterstitial(activity, placement);
        }
        // For example, INTERSTITIAL on Admob at level_end gives " INTERSTITIAL Admob level_end",
        // which follows "onShow", "onClose" and "onReward".
        final String rest = " " + type + " " + network + " " + placement;
        TestHost.waitFor(type + " show and close", () -> listener.has("onShow" + rest) && listener.has("onClose" + rest));
        // A reward line must appear for the rewarded video and must be absent for the
        // interstitial.
        assertEquals(rewarded, listener.has("onReward" + rest));
        // Because the calls were cleared before the show, any load line of this type here comes
        // from the reload after the close.
        TestHost.waitFor(type + " reload", () -> listener.has("onMediationTypeLoad " + type));
        // Any onError line fails the run, whatever its type or placement.
        assertFalse(listener.calls.toString(), listener.has("onError"));
    }
}
