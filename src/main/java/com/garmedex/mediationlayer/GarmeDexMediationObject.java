/*
 * Runs an ad mediation layer as an enum singleton. init stores the activity, starts analytics,
 * sends the placements and registers a consent delegate. Once consent is set, that delegate loads
 * the remote waterfall on a background thread. That thread, or the stored fallback after an
 * IOException, fills remoteMediations, hands each provider its config by reflection, sets up the
 * adapters for the requested formats, sets initialized and notifies listeners. The public show,
 * hide, loaded and capped calls check initialized first, then route to the banner, interstitial or
 * rewarded adapter.
 */
package com.garmedex.mediationlayer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.garmedex.mediationlayer.adlocations.AdLocationDataCreator;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.analytics.AnalyticsEvent;
import com.garmedex.mediationlayer.analytics.AnalyticsUtils;
import com.garmedex.mediationlayer.delegates.GarmeDexMediationListener;
import com.garmedex.mediationlayer.delegates.base.DelegateManager;
import com.garmedex.mediationlayer.mediationadapters.BannerMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.InterstitialMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.RewardedMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.base.MediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.mediationadapters.models.Mediations;
import com.garmedex.mediationlayer.mediationadapters.models.Rnd;
import com.garmedex.mediationlayer.network.Request;
import com.garmedex.mediationlayer.providers.base.BannerPosition;
import com.garmedex.mediationlayer.providers.base.BannerSize;
import com.garmedex.mediationlayer.providers.base.ClazzesMediation;
import com.garmedex.mediationlayer.providers.base.ProviderManager;
import com.garmedex.mediationlayer.providers.base.utils.ReflectionMediation;
import com.garmedex.mediationlayer.providers.extras.InterstitialProviderNoOp;
import com.garmedex.mediationlayer.test.views.GarmeDexMediationTestActivityView;
import com.garmedex.mediationlayer.utils.Logger;
import com.garmedex.mediationlayer.utils.MediationSharedPreferences;
import com.garmedex.mediationlayer.utils.PreConditions;
import com.garmedex.mediationlayer.utils.UserConsent;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Being an enum, the class has exactly one instance, INSTANCE. All adapters, consent and waterfall
 * state live on it and are shared by every caller.
 */
public enum GarmeDexMediationObject {

        INSTANCE;

        /**
         * Shared, reassignable defaults: SMART_BANNER at BOTTOM unless a caller changes them.
         */
        public static BannerSize BANNER_SIZE = BannerSize.SMART_BANNER;
        public static BannerPosition BANNER_POSITION = BannerPosition.BOTTOM;

        /**
         * Marks a config entry that had no "name" key, so getMediationConfigList can skip it.
         */
        private static final int UNDEFINED = -1;
        private static final String VERSION = "v2.12.0";
        /**
         * The same release number as VERSION in numeric form, returned as a string by
         * getVersionCode.
         */
        private static final String VERSIONCODE = String.valueOf(212000);

        /**
         * Replaced by init and by setUserConsent(Activity, boolean). The posted adapter init
         * runnables read this field when they run, not when they are posted.
         */
        private Activity activity;

        private boolean gdprApply = true;

        /**
         * Starts as an empty Mediations and is replaced by the remote or stored waterfall on the
         * background fetch thread.
         */
        private Mediations remoteMediations = new Mediations();


        private final BannerMediationAdapter bannerMediationAdapter = new BannerMediationAdapter();
        private final InterstitialMediationAdapter interstitialMediationAdapter = new InterstitialMediationAdapter();
        private final RewardedMediationAdapter rewardedMediationAdapter = new RewardedMediationAdapter();

        private final AdLocationDataCreator placementsData = new AdLocationDataCreator();

        /**
         * Created on the first setUpMediationAdapters call and then reused. Its being null is also
         * how that method detects its first run.
         */
        private MediationEventsHandler mediationEventsHandler;

        /**
         * The same three adapter instances held in the fields above, kept together so pause and
         * resume can loop over them.
         */
        private final MediationAdapter[] mediationAdapters = {bannerMediationAdapter, interstitialMediationAdapter, rewardedMediationAdapter};

        /**
         * Volatile because it is written on the background fetch thread and read by public calls
         * on other threads. It turns true only after the adapters are set up.
         */
        private volatile boolean initialized = false;
        private boolean autoFetch = true;
        private static final boolean DEFAULT_AUTOFETCH = true;

        private UserConsent userConsentObj = new UserConsent();

        /**
         * On the first call, nothing is fetched here. The fetch starts only when the consent
         * delegate reports that consent was set. Once initialized, another call just sets up any
         * listed formats whose adapter is not yet initialized, reusing the waterfall already
         * loaded.
         */
        public void init(final Activity activity, final String appId, final GarmeDexMediation.AD_FORMAT... formats) {
            if (!initialized) {
                // The activity is checked and stored before analytics starts, because later steps
                // read it through getMediationActivity.
                PreConditions.check(activity);
                this.activity = activity;
                PreConditions.checkAppId(appId);
                Analytics.INSTANCE.init(activity.getApplicationContext(), appId);
                AnalyticsUtils.INSTANCE.init(activity, INSTANCE, formats);

                placementsData.sendPlacements(appId, VERSION);
                // The field is assigned at declaration, so this branch is reached only if it was
                // cleared. Either way the delegate ends up calling getRemoteMediations with the
                // same appId and formats.
                if (userConsentObj == null)
                    userConsentObj = new UserConsent(new UserConsent.ConsentDelegate() {
                        @Override
                        public void consentSetted(Boolean consentSetted) {
                            getRemoteMediations(activity, appId, formats);
                        }
                    });
                else
                    userConsentObj.setDelegate(new UserConsent.ConsentDelegate() {
                        @Override
                        public void consentSetted(Boolean consentSetted) {
                            getRemoteMediations(activity, appId, formats);
                        }
                    });
            } else {
                setUpMediationAdapters(formats);
            }
        }

        /**
         * Reads the stored "info_consent" string. If consent is not yet set and the value is "3",
         * it shows the consent dialog and does not fetch. Otherwise it marks consent as set,
         * treats the value "1" as consent given and anything else as not, then starts the fetch
         * with the app id held by analytics.
         */
        public void requestWf(final GarmeDexMediation.AD_FORMAT... formats) {
            if (!userConsentObj.isConsentSetted() && MediationSharedPreferences.getStringValue("info_consent", activity).equals("3")) {
                userConsentObj.showDialogUserConsent(activity);
            } else {
                userConsentObj.setConsentSetted(true);
                userConsentObj.setUserConsent(MediationSharedPreferences.getStringValue("info_consent", activity).equals("1"), activity);
                getRemoteMediations(activity, Analytics.INSTANCE.getAppId(), formats);
            }
        }

        /**
         * Posting to the view's queue runs the adapter on the UI thread. The ad location is
         * normalized inside the runnable, just before it is used.
         */
        public void showBanner(final GarmeDexMediationBannerView garmeDexMediationBannerView, final String extra) {
            if (!PreConditions.checkInitialized(initialized))
                return;
            PreConditions.check(garmeDexMediationBannerView);
            garmeDexMediationBannerView.post(new Runnable() {
                @Override
                public void run() {
                    final String adLocation = PreConditions
                            .checkAdLocation(extra);
                    bannerMediationAdapter.show(garmeDexMediationBannerView, adLocation);
                }
            });
        }

        /**
         * Same as the view overload, but it targets the activity and uses runOnUiThread, which
         * runs at once when already on the UI thread.
         */
        public void showBanner(final Activity activity, final String extra) {
            if (!PreConditions.checkInitialized(initialized))
                return;
            PreConditions.check(activity);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String adLocation = PreConditions
                            .checkAdLocation(extra);
                    bannerMediationAdapter.show(activity, adLocation);
                }
            });
        }

        public void hideBanner(final GarmeDexMediationBannerView garmeDexMediationBannerView) {
            if (!PreConditions.checkInitialized(initialized))
                return;
            PreConditions.check(garmeDexMediationBannerView);
            garmeDexMediationBannerView.post(new Runnable() {
                @Override
                public void run() {
                    bannerMediationAdapter.hide(garmeDexMediationBannerView);
                }
            });
        }

        public void hideBanner(final Activity activity) {
            if (!PreConditions.checkInitialized(initialized))
                return;
            PreConditions.check(activity);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerMediationAdapter.hide(activity);
                }
            });
        }

        /**
         * Unlike the banner calls, this calls the adapter on the caller's thread without posting.
         */
        public void showInterstitial(Activity activity, String ad_location) {
            if (!PreConditions.checkInitialized(initialized))
                return;
            PreConditions.check(activity);
            final String adLocation = PreConditions.checkAdLocation(ad_location);
            interstitialMediationAdapter.show(activity, adLocation);
        }

        public void showRewardedVideo(Activity activity, String ad_location) {
            if (!PreConditions.checkInitialized(initialized)) return;
            PreConditions.check(activity);
            final String adLocation = PreConditions.checkAdLocation(ad_location);
            rewardedMediationAdapter.show(activity, adLocation);
        }

        /**
         * Loops over all three adapters, including any that were never set up for a requested
         * format.
         */
        public void pause() {
            for (MediationAdapter mediationAdapter : mediationAdapters) {
                mediationAdapter.pause();
            }
        }

        public void resume() {
            for (final MediationAdapter mediationAdapter : mediationAdapters) {
                mediationAdapter.resume();
            }
        }

        /**
         * Banner always reports loaded. For any other type that is not loaded, including when not
         * initialized, a fetch is requested while auto fetch is on (the default), and false is
         * returned. fetch does nothing before init.
         */
        public boolean isAdTypeLoaded(final MediationType type) {
            // For INTERSTITIAL, an unready adapter gives false here. When autoFetch is on, that
            // false triggers internalFetch, which re-runs the adapter's init with the stored
            // activity.
            boolean loaded = false;
            if (PreConditions.checkInitialized(initialized)) {
                switch (type) {
                    case BANNER:
                        return true;
                    case INTERSTITIAL:
                        loaded = interstitialMediationAdapter.isLoaded();
                        break;
                    case REWARDED_VIDEO:
                        loaded = rewardedMediationAdapter.isLoaded();
                        break;
                    default:
                        break;
                }
            }
            if (!loaded && autoFetch) {
                fetch(getMediationActivity(), type);
            }
            return loaded;
        }

        /**
         * Returns false when not initialized. Otherwise the answer comes from the adapter for the
         * given type.
         */
        public boolean isAdLocationCapped(String ad_location, final MediationType type) {
            if (PreConditions.checkInitialized(initialized)) {
                switch (type) {
                    case BANNER:
                        return bannerMediationAdapter.isAdLocationCapped(ad_location);
                    case INTERSTITIAL:
                        return interstitialMediationAdapter.isAdLocationCapped(ad_location);
                    case REWARDED_VIDEO:
                        return rewardedMediationAdapter.isAdLocationCapped(ad_location);
                    default:
                        break;
                }
            }
            return false;
        }

        /**
         * Re-checks initialized because isAdTypeLoaded calls this even when that check has already
         * failed.
         */
        private void fetch(final Activity activity, final MediationType type) {
            if (!PreConditions.checkInitialized(initialized))
                return;

            switch (type) {
                case BANNER:
                    internalFetch(bannerMediationAdapter, MediationType.BANNER, activity);
                    break;
                case INTERSTITIAL:
                    internalFetch(interstitialMediationAdapter, MediationType.INTERSTITIAL, activity);
                    break;
                case REWARDED_VIDEO:
                    internalFetch(rewardedMediationAdapter, MediationType.REWARDED_VIDEO, activity);
                    break;
                default:
                    break;
            }
        }

        /**
         * Passes the current remoteMediations and the three adapters to the test screen. Before
         * initialization that is the empty default waterfall.
         */
        public void initTest(final Activity activity, final String appId) {
            GarmeDexMediationTestActivityView.start(activity, appId, true, false, remoteMediations, bannerMediationAdapter, interstitialMediationAdapter, rewardedMediationAdapter);
        }

        public void setLogging(boolean show) {
            Logger.INSTANCE.setLogging(show);
        }

        /**
         * Only affects isAdTypeLoaded, which starts a fetch for an unready ad only while this is
         * true.
         */
        public void setAutoFetch(boolean autoFetch) {
            this.autoFetch = autoFetch;
        }

        public String getVersionCode() {
            return VERSIONCODE;
        }

        public boolean isInitialized() {
            return initialized;
        }


        public void addListener(GarmeDexMediationListener garmeDexMediationListener) {
            DelegateManager.INSTANCE.addListener(garmeDexMediationListener);
        }

        public void removeListener(GarmeDexMediationListener garmeDexMediationListener) {
            DelegateManager.INSTANCE.removeListener(garmeDexMediationListener);
        }

        public void clearListener() {
            DelegateManager.INSTANCE.clearListener();
        }

        /**
         * Accepted only while initialized is false; after that the call is just logged. Placements
         * reach the server in init through sendPlacements.
         */
        public void setBannerAdPlacements(ArrayList<String> placements) {
            if (!initialized) {
                placementsData.setBannerAdPlacements(placements);
            } else {
                Logger.INSTANCE.D("GarmeDexMediation is already initialized, add the placements before");
            }
        }

        public void setInterstitialAdPlacements(ArrayList<String> interstitialAdPlacements) {
            if (!initialized) {
                placementsData.setInterstitialAdPlacements(interstitialAdPlacements);
            } else {
                Logger.INSTANCE.D("GarmeDexMediation is already initialized, add the placements before");
            }
        }

        public void setRewardedAdPlacements(ArrayList<String> rewardedAdPlacements) {
            if (!initialized) {
                placementsData.setRewardedAdPlacements(rewardedAdPlacements);
            } else {
                Logger.INSTANCE.D("GarmeDexMediation is already initialized, add the placements before");
            }
        }

        public void setUserConsent(boolean userConsent) {
            setUserConsent(activity, userConsent);
        }

        /**
         * Replaces the stored activity and marks consent as set. It then creates a new instance of
         * each listed provider class by reflection and passes it the consent value. Classes that
         * fail to load or instantiate are skipped silently.
         */
        public void setUserConsent(Activity activity, boolean userConsent) {
            if (userConsentObj == null)
                userConsentObj = new UserConsent();
            this.activity = activity;
            userConsentObj.setConsentSetted(true);
            userConsentObj.setUserConsent(userConsent, activity);
            for (final String c : ClazzesMediation.getMediationsClazzes()) {
                try {
                    final ProviderManager providerManager = (ProviderManager) ReflectionMediation.newInstance(c);
                    providerManager.setUserConsent(userConsent);
                } catch (final ClassNotFoundException | IllegalAccessException
                        | InstantiationException ignored) {
                }
            }
        }

        public boolean getUserConsent() {
            // Delegates to the consent object, so it reflects the last value set through
            // setUserConsent or requestWf.
            return userConsentObj.isUserConsent();
        }

        public boolean isGdprApply() {
            return gdprApply;
        }

        public void setGdprApply(boolean gdprApply) {
            this.gdprApply = gdprApply;
        }

        public String getVersion() {
            return VERSION;
        }

        public Activity getMediationActivity() {
            return activity;
        }


        /**
         * revenue and quantity are turned into strings with toString, so both must be non-null.
         * The IAP event is sent through a no-op interstitial provider, with the five values as
         * name and value pairs.
         */
        public void purchaseEvent(final Float revenue, final String currency, final String product_id, final Integer quantity, final String orderId) {
            List<Pair<String, String>> params = new ArrayList<>();
            params.add(new Pair<>("revenue", revenue.toString()));
            params.add(new Pair<>("currency", currency));
            params.add(new Pair<>("product_id", product_id));
            params.add(new Pair<>("quantity", quantity.toString()));
            params.add(new Pair<>("order_id", orderId));
            Analytics.INSTANCE.send(new InterstitialProviderNoOp(), AnalyticsEvent.IAP, "iap", params);
        }

        /**
         * Runs on a new thread, so the network call stays off the caller's thread. Listeners are
         * therefore notified on that thread, not on the UI thread.
         */
        private void getRemoteMediations(final Activity activity, final String identifier, final GarmeDexMediation.AD_FORMAT... formats) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The empty string is passed as the second request argument on every
                        // remote fetch.
                        remoteMediations = Request.getMediations(identifier, "", activity);
                        setUpMediationAdapters(formats);
                        // Set after setUpMediationAdapters returns, so public calls stay blocked
                        // until the adapters have their waterfall.
                        initialized = true;
                    } catch (final IOException e) {
                        try {
                            Logger.INSTANCE.debug("Waterfall error");
                            // Reports the failure with the library VERSION and the device SDK
                            // level before trying the stored waterfall.
                            Request.postError(identifier, VERSION, "" + android.os.Build.VERSION.SDK_INT);
                            // Fall back to the last stored waterfall
                            remoteMediations = Request.getMediationsStored(activity);
                            // The stored fallback is set up with the same formats as a remote one.
                            setUpMediationAdapters(formats);
                            initialized = true;
                        } catch (IOException catchedException) {
                            // Reached only when both the remote and the stored waterfall throw
                            // IOException. Listeners are still notified, with false.
                            initialized = false;
                            catchedException.printStackTrace();
                        }
                    }
                    Logger.INSTANCE.D("Init:", initialized);
                    // Runs on every path, so listeners always get exactly one init result per
                    // fetch.
                    DelegateManager.INSTANCE.notifyOnInit(initialized);
                }
            }).start();
        }

        /**
         * Called on the fetch thread for a new waterfall, or from init once initialized. Each
         * adapter is set up at most once, since its initialized flag is checked first.
         */
        private void setUpMediationAdapters(final GarmeDexMediation.AD_FORMAT... formats) {
            final int loops = remoteMediations.getLoops();
            final boolean waterFalls = remoteMediations.getWaterFalls();
            final Rnd rnd = remoteMediations.getRnd();
            final Map<String, HashMap<String, Object>> mediations = remoteMediations.getMediations();
            Logger.INSTANCE.debug("Mediation initiated");
            // Analytics START is sent only when no events handler exists yet. INIT is sent only
            // when the stored "executed" counter equals 3, and then the counter is reset to 1.
            if (mediationEventsHandler == null) {
                Analytics.INSTANCE.send(new InterstitialProviderNoOp(), AnalyticsEvent.START);
                if (MediationSharedPreferences.getIntValue("executed", INSTANCE.getMediationActivity()) == 3) {
                    Analytics.INSTANCE.send(new InterstitialProviderNoOp(), AnalyticsEvent.INIT);
                    MediationSharedPreferences.storeInt("executed", 1, INSTANCE.getMediationActivity());
                }
                mediationEventsHandler = new MediationEventsHandler<>(bannerMediationAdapter, interstitialMediationAdapter, rewardedMediationAdapter);
            }
            // Hand each provider singleton its remote config, keyed by the provider's name
            for (final String c : ClazzesMediation.getMediationsClazzes()) {
                try {
                    // Each listed class must expose a static getInstance. The provider name is
                    // read from a "name" field on the instance's superclass and used as the key
                    // into mediations. A missing key leaves config null, and any exception skips
                    // that provider.
                    final Class cls = Class.forName(c);
                    final Method method = cls.getMethod("getInstance");
                    final Object instance = method.invoke(null);
                    final String name = (String) ReflectionMediation.getImp(instance, instance.getClass().getSuperclass(), "name");
                    final ProviderManager manager = (ProviderManager) instance;
                    manager.config = mediations.get(name);
                } catch (Exception ignored) {
                }
            }

            // setUp runs on the current thread, but the adapter's init is posted to the main
            // looper, since it is given the activity.
            if (Arrays.asList(formats).contains(GarmeDexMediation.AD_FORMAT.INTERSTITIAL) && !interstitialMediationAdapter.initialized) {
                interstitialMediationAdapter.setUp(ClazzesMediation.getInterVideoClazzes(), remoteMediations.getMediationInterstitials(), rnd.getInterstitialRnd(), loops, waterFalls, mediationEventsHandler);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        interstitialMediationAdapter.init(activity);
                        Logger.INSTANCE.debug("Interstitial initiated");
                    }
                });
            }

            if (Arrays.asList(formats).contains(GarmeDexMediation.AD_FORMAT.REWARDED_VIDEO) && !rewardedMediationAdapter.initialized) {
                rewardedMediationAdapter.setUp(ClazzesMediation.getRewardedClazzes(), remoteMediations.getMediationRewardedVideos(), rnd.getRewardedRnd(), loops, waterFalls, mediationEventsHandler);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        rewardedMediationAdapter.init(activity);
                        Logger.INSTANCE.debug("Rewarded initiated");
                    }
                });

            }
            // Unlike the interstitial and rewarded adapters, the banner adapter is only set up
            // here. Its init is not posted; it runs later through internalFetch.
            if (Arrays.asList(formats).contains(GarmeDexMediation.AD_FORMAT.BANNER) && !bannerMediationAdapter.initialized) {
                bannerMediationAdapter.setUp(ClazzesMediation.getBannerClazzes(), remoteMediations.getMediationBanners(), rnd.getBannerRnd(), loops, waterFalls, mediationEventsHandler);
                Logger.INSTANCE.debug("Banner initiated");
            }
        }

        /**
         * Fetching here means calling the adapter's init with the given activity; type is used
         * only for the log line.
         */
        private void internalFetch(final MediationAdapter mediationAdapter, final MediationType type, final Activity activity) {
            Logger.INSTANCE.d("Fetching " + type);
            mediationAdapter.init(activity);
        }

        /**
         * Builds one Config per JSON object that has a "name" key; every other key goes into the
         * values map as a string. For example, [{"name":"5","id":"a"},{"id":"b"}] yields Config(5,
         * {id=a}), and the second object is skipped.
         */
        public static List<Config> getMediationConfigList(JSONArray mediationSetup) {
            Iterator<String> keys;

            JSONObject mediationJson;
            String value;
            List<Config> config = new ArrayList<Config>();

            try {
                int name = UNDEFINED;
                for (int i = 0; i < mediationSetup.length(); i++) {
                    mediationJson = mediationSetup.getJSONObject(i);
                    keys = mediationJson.keys();
                    HashMap<String, Object> values = new HashMap<>();
                    // Reset for each object, so a missing "name" is not inherited from the
                    // previous entry. A literal name of -1 is also skipped, because it equals
                    // UNDEFINED.
                    name = UNDEFINED;
                    while (keys.hasNext()) {
                        String k = keys.next();
                        value = mediationJson.getString(k);
                        if ("name".equals(k)) {
                            // A non-numeric name throws here, and the outer catch then ends the
                            // loop. The configs already built are still returned, and a null array
                            // gives an empty list.
                            name = Integer.parseInt(value);
                        } else {
                            values.put(k, value);
                        }
                    }

                    if (name != UNDEFINED) {
                        config.add(new Config(name, values));
                    }
                }

            } catch (Exception e) {
            }
            return config;
        }




}
