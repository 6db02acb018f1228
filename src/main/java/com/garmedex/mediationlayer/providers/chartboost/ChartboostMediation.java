/*
 * Shared singleton that starts the Chartboost SDK once and owns the one delegate this class hands
 * to it. That delegate routes SDK callbacks by ad format: interstitial callbacks go to the
 * delegate stored for INTERSTITIAL or VIDEO, and rewarded-video callbacks go to the one stored for
 * REWARDED_VIDEO. Format adapters register through setDelegate and then call init, and reset
 * detaches the SDK delegate so init can start the SDK again.
 */
package com.garmedex.mediationlayer.providers.chartboost;

import android.app.Activity;
import android.content.Context;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.mediationadapters.interfaces.DependencyInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.VersionInterface;
import com.garmedex.mediationlayer.providers.base.ProviderManager;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public class ChartboostMediation extends ProviderManager implements DependencyInterface, VersionInterface {
    public final static String KEY_APP_SIGNATURE = "app_signature";
    public final static String KEY_APP_ID = "app_id";

    /**
     * Created lazily by getInstance, and every caller shares this one instance and its delegate
     * slots.
     */
    private static ChartboostMediation sharedInstance;

    /**
     * Guards init so startWithAppId and setDelegate run once until reset clears the flag.
     */
    private boolean dispatched = false;

    /**
     * Per-format targets for routed callbacks; while a slot is null, that format's callbacks are
     * dropped.
     */
    private ChartboostDelegate chartboostDelegateVideo = null;
    private ChartboostDelegate chartboostDelegateRewarded = null;

    /**
     * Router installed on the SDK by init. Each override forwards to the matching slot with
     * unchanged arguments, so a slot's delegate only receives callbacks for its own format.
     */
    private final ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {
        @Override
        public void didCacheInterstitial(String s) {
            if(chartboostDelegateVideo!=null) {
                chartboostDelegateVideo.didCacheInterstitial(s);
            }
        }

        @Override
        public void didFailToLoadInterstitial(String s, CBError.CBImpressionError error) {
            if(chartboostDelegateVideo!=null) {
                chartboostDelegateVideo.didFailToLoadInterstitial(s,error);
            }
        }

        @Override
        public void didDismissInterstitial(String s) {
            if(chartboostDelegateVideo!=null) {
                chartboostDelegateVideo.didDismissInterstitial(s);
            }
        }

        @Override
        public void didCloseInterstitial(String s) {
            if(chartboostDelegateVideo!=null) {
                chartboostDelegateVideo.didCloseInterstitial(s);
            }
        }

        @Override
        public void didClickInterstitial(String s) {
            if(chartboostDelegateVideo!=null) {
                chartboostDelegateVideo.didClickInterstitial(s);
            }
        }

        @Override
        public void didDisplayInterstitial(String s) {
            if(chartboostDelegateVideo!=null) {
                chartboostDelegateVideo.didDisplayInterstitial(s);
            }
        }

        @Override
        public void didCacheRewardedVideo(String s) {
            if(chartboostDelegateRewarded!=null) {
                chartboostDelegateRewarded.didCacheRewardedVideo(s);
            }
        }

        @Override
        public void didFailToLoadRewardedVideo(String s, CBError.CBImpressionError error) {
            if(chartboostDelegateRewarded!=null) {
                chartboostDelegateRewarded.didFailToLoadRewardedVideo(s,error);
            }
        }

        @Override
        public void didDismissRewardedVideo(String s) {
            if(chartboostDelegateRewarded!=null) {
                chartboostDelegateRewarded.didDismissRewardedVideo(s);
            }
        }

        @Override
        public void didCloseRewardedVideo(String s) {
            if(chartboostDelegateRewarded!=null) {
                chartboostDelegateRewarded.didCloseRewardedVideo(s);
            }
        }

        @Override
        public void didClickRewardedVideo(String s) {
            if(chartboostDelegateRewarded!=null) {
                chartboostDelegateRewarded.didClickRewardedVideo(s);
            }
        }

        // The reward amount i is passed through as the SDK reports it.
        @Override
        public void didCompleteRewardedVideo(String s, int i) {
            if(chartboostDelegateRewarded!=null) {
                chartboostDelegateRewarded.didCompleteRewardedVideo(s,i);
            }
        }

        @Override
        public void didDisplayRewardedVideo(String s) {
            if(chartboostDelegateRewarded!=null) {
                chartboostDelegateRewarded.didDisplayRewardedVideo(s);
            }
        }
    };

    public static ChartboostMediation getInstance() {
        // The name is the decimal string of the provider's integer id, so an id of 7 would give
        // "7".
        if (sharedInstance == null) {
            sharedInstance = new ChartboostMediation();
            sharedInstance.name = String.valueOf(MediationNames.MEDIATION_CHARTBOOST);
        }
        return sharedInstance;
    }

    @Override
    public String getVersion(final Context context) {
        // Since hasDependencies here always returns true, the SDK version is always returned and
        // the fallback text is never reached.
        return hasDependencies() ? Chartboost.getSDKVersion() : "Unresolved dependencies";
    }

    @Override
    public void setUserConsent(final boolean userConsent) {
        // Consent is sent with the activity held by GarmeDexMediationObject, not a caller's
        // activity; true maps to YES_BEHAVIORAL and false to NO_BEHAVIORAL.
        Chartboost.setPIDataUseConsent(GarmeDexMediationObject.INSTANCE.getMediationActivity(),
                userConsent ? Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL : Chartboost.CBPIDataUseConsent.NO_BEHAVIORAL);
    }

    public void init(final Activity hostActivity) {
        if (!dispatched) {
            dispatched = true;
            // App id and signature are read from the inherited config map under KEY_APP_ID and
            // KEY_APP_SIGNATURE and cast to String, so a non-String value there throws
            // ClassCastException.
            Chartboost.startWithAppId(hostActivity,(String)config.get(KEY_APP_ID),(String)config.get(KEY_APP_SIGNATURE));
            Chartboost.setLoggingLevel(CBLogging.Level.ALL);
            // With auto caching off, ads load only when an adapter calls a cache method such as
            // cacheInterstitial or cacheRewardedVideo.
            Chartboost.setAutoCacheAds(false);
            Chartboost.setDelegate(chartboostDelegate);
        }
    }

    public void reset() {
        // The SDK is left with no delegate, but the per-format slots keep their delegates for the
        // next init.
        Chartboost.setDelegate(null);
        dispatched = false;
    }

    public void setDelegate(MediationType mediationType, ChartboostDelegate delegate){
        // INTERSTITIAL and VIDEO share one slot, so the latest registration replaces the earlier
        // one; any other type is ignored.
        if(mediationType == MediationType.INTERSTITIAL || mediationType == MediationType.VIDEO) {
            chartboostDelegateVideo = delegate;
        }else if(mediationType == MediationType.REWARDED_VIDEO) {
            chartboostDelegateRewarded = delegate;
        }
    }

    @Override
    public boolean hasDependencies() {
        // Returns true without checking for the SDK classes.
        return true;
    }

}
