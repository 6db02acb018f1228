/*
 * A lazily created singleton that owns the ironSource demand-only SDK for every ironSource
 * provider. Each provider's setup adds it to internalProviders and reinstalls the two shared
 * listeners. init starts the SDK at most once until reset. Each listener callback finds its
 * provider by instance id and ad type and forwards the event. State shared across providers
 * includes the pause flag, the reward flag carried from the rewarded callback to the close
 * callback, and interstitialExhausted, which interstitial loads read.
 */
package com.garmedex.mediationlayer.providers.ironsource;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.analytics.AnalyticsUtils;
import com.garmedex.mediationlayer.mediationadapters.interfaces.DependencyInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.NotifyingInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.VersionInterface;
import com.garmedex.mediationlayer.providers.base.Provider;
import com.garmedex.mediationlayer.providers.base.ProviderManager;
import com.garmedex.mediationlayer.providers.extras.InterstitialProviderNoOp;
import com.garmedex.mediationlayer.providers.base.MediationNames;

import java.util.ArrayList;

public class IronsourceMediation extends ProviderManager implements DependencyInterface, VersionInterface {
    private static IronsourceMediation sharedInstance = null;

    public static final String KEY_APP_ID = "app_id";
    public static final String INSTANCE_ID = "instance_id";

    private final ArrayList<NotifyingInterface> internalProviders = new ArrayList<>();

    private boolean pause = false;
    private Boolean dispatched = false;
    private Activity usedActivity;
    private boolean rewarded = false;

    public boolean interstitialExhausted = false;

    /**
     * The first call creates the instance and sets its name from the ironSource constant; later
     * calls return the same object.
     */
    public static IronsourceMediation getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new IronsourceMediation();
            sharedInstance.name = String.valueOf(MediationNames.MEDIATION_IRONSOURCE);
        }
        return sharedInstance;
    }
    @Override
    public boolean hasDependencies() {
        return true;
    }

    @Override
    public String getVersion(Context context) {
        // hasDependencies always returns true, so this always returns the fixed version string.
        return this.hasDependencies() ? "6.15.0.1" : "Unresolved dependencies";
    }

    @Override
    public void setUserConsent(boolean aConsent) {
        IronSource.setConsent(aConsent);
    }

    public void setup(Provider provider) {
        // The provider must implement NotifyingInterface, or the cast throws. Calling setup twice
        // adds the provider twice, and the lookup then returns the first match.
        internalProviders.add((NotifyingInterface) provider);
        // The same two listener objects are set again on every setup, so re-registering is
        // harmless.
        IronSource.setISDemandOnlyInterstitialListener(isDemandOnlyInterstitialListener);
        IronSource.setISDemandOnlyRewardedVideoListener(isDemandOnlyRewardedVideoListener);
        IronSource.setUserId(AnalyticsUtils.INSTANCE.getUserId());
    }

    public void init(Activity activity) {
        usedActivity = activity;
        // usedActivity is updated even when init has already run, so Resume's fallback uses the
        // latest activity.
        if (dispatched) return;
        dispatched = true;
        // The app id comes from this manager's config and must be a String, or the cast throws.
        // Both ad units are initialised together.
        IronSource.initISDemandOnly(activity, (String)config.get(KEY_APP_ID), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);
    }

    public void Pause(Activity activity) {
        // The pause flag makes Pause and Resume idempotent. Repeated Pause calls reach the SDK
        // once, and Resume without a prior Pause does nothing.
        if(pause){return;}
        pause = true;
        IronSource.onPause(activity);
    }

    public void Resume(Activity activity) {
        if(!pause){return;}
        pause = false;
        // A null activity falls back to the one last passed to init.
        if (activity == null) activity = usedActivity;
        IronSource.onResume(activity);
    }

    public void reset(){
        // Lets the next init call run SDK initialisation again.
        dispatched = false;
    }

    private final ISDemandOnlyInterstitialListener isDemandOnlyInterstitialListener = new ISDemandOnlyInterstitialListener() {
        // on loaded
        @Override
        public void onInterstitialAdReady(String instanceId) {
            getProviderByPlacement(instanceId, MediationType.INTERSTITIAL).providerLoaded(true,"");
        }

        // on load failed
        @Override
        public void onInterstitialAdLoadFailed(String instanceId, IronSourceError error) {
            // The message must match exactly. Once it does, the flag stays true and later
            // interstitial loads short-circuit to "Expired".
            if(error.getErrorMessage().equals("Load failed - Instance already exhausted")){
                interstitialExhausted = true;
            }
            getProviderByPlacement(instanceId, MediationType.INTERSTITIAL).providerLoaded(false,error.getErrorMessage());
        }

        // on showed
        @Override
        public void onInterstitialAdOpened(String instanceId) {
            getProviderByPlacement(instanceId, MediationType.INTERSTITIAL).providerShowed("");
        }

        // on close
        @Override
        public void onInterstitialAdClosed(String instanceId) {
            getProviderByPlacement(instanceId, MediationType.INTERSTITIAL).providerClosed(true);
        }

        // on show failed
        @Override
        public void onInterstitialAdShowFailed(String instanceId, IronSourceError error) {
            getProviderByPlacement(instanceId, MediationType.INTERSTITIAL).providerShowed(error.getErrorMessage());
        }

        //on interstitial click
        @Override
        public void onInterstitialAdClicked(String instanceId) {
            getProviderByPlacement(instanceId, MediationType.INTERSTITIAL).providerClicked();
        }
    };

    private final ISDemandOnlyRewardedVideoListener isDemandOnlyRewardedVideoListener = new ISDemandOnlyRewardedVideoListener() {

        // on loaded
        @Override
        public void onRewardedVideoAdLoadSuccess(String instanceId) {
            getProviderByPlacement(instanceId, MediationType.REWARDED_VIDEO).providerLoaded(true,"");
        }

        // error on loaded
        @Override
        public void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError error) {
            getProviderByPlacement(instanceId, MediationType.REWARDED_VIDEO).providerShowed(error.getErrorMessage());
        }

        // on showed
        @Override
        public void onRewardedVideoAdOpened(String instanceId) {
            getProviderByPlacement(instanceId, MediationType.REWARDED_VIDEO).providerShowed("");
        }

        // on close, reporting whether the reward was granted
        @Override
        public void onRewardedVideoAdClosed(String instanceId) {
            // rewarded is one field shared across all rewarded instances. It is set by
            // onRewardedVideoAdRewarded, which normally comes before close, so close reports true
            // only if a reward was granted since the last close.
            getProviderByPlacement(instanceId, MediationType.REWARDED_VIDEO).providerClosed(rewarded);
            // Cleared so a later video closed early reports no reward.
            rewarded = false;
        }

        // show failed
        @Override
        public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error) {
            getProviderByPlacement(instanceId, MediationType.REWARDED_VIDEO).providerShowed(error.getErrorMessage());
        }

        @Override
        public void onRewardedVideoAdClicked(String instanceId) {
            getProviderByPlacement(instanceId, MediationType.REWARDED_VIDEO).providerClicked();
        }

        //on reward
        @Override
        public void onRewardedVideoAdRewarded(String instanceId) {
            // Only records the grant; the provider hears of it when the ad closes.
            rewarded = true;
        }
    };

    private NotifyingInterface getProviderByPlacement(String placement, MediationType type) {
        for (NotifyingInterface p : internalProviders) {
            Provider provider = (Provider)p;
            // The config value must be a String equal to the SDK's instance id, because equals on
            // a String fails for other types. Matching the type too means an interstitial and a
            // rewarded video that share id "5" reach different providers. A null placement would
            // throw.
            if (placement.equals(provider.getConfig().get(INSTANCE_ID)) && type == provider.getType()) {
                return p;
            }
        }
        // no matching provider: fall back to a no-op one
        return new InterstitialProviderNoOp();
    }
}
