package com.garmedex.mediationlayer.providers.base;

import android.app.Activity;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.DependencyInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.utils.PreConditions;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents a Main Adapter for a mediation
 */
public abstract class Provider implements DependencyInterface {

    /**
     * These are configuration keys read from Config. The max_attempts and premium_format values
     * are parsed from their string form.
     */
    private static final String KEY_ATTEMPTS = "max_attempts";
    private static final String KEY_IMPRESSION = "imp";
    private static final String KEY_PREMIUM = "premium_format";
    private static final String DEFAULT_IMPRESSION = "";
    private String impressionUuid = DEFAULT_IMPRESSION;
    private Config config = new Config();
    private String adLocation = "";
    /**
     * Never changed here; subclasses or callers are expected to advance it, and checkAttempts
     * compares it against max_attempts.
     */
    public int currentAttempt = 0;
    private Runnable runTimeout;

    protected ProviderManager providerManager;


    private LMLProviderStatus providerStatus;
    private MediationEventsHandler mediationEventsHandler;
    private Handler handlerTimeout;

    public LMLProviderStatus getProviderStatus() {
        return providerStatus;
    }

    public void setProviderStatus(LMLProviderStatus providerStatus) {
        this.providerStatus = providerStatus;
    }

    /**
     * Cancels any pending timeout before dropping the handler, so a stale timeout cannot fire
     * after a later event.
     */
    private void destroyHandler() {
        if (handlerTimeout != null) {
            handlerTimeout.removeCallbacks(runTimeout);
            handlerTimeout = null;
        }
    }

    public ProviderManager getProviderManager() {
        return providerManager;
    }


    /**
     * providerManager must already be set by the time this runs, or the consent call throws.
     */
    @SuppressWarnings("unchecked")
    public void setUp(Config config, boolean isUserConsent, MediationEventsHandler handler) {
        this.config = config;
        mediationEventsHandler = handler;
        providerManager.setUserConsent(isUserConsent);
    }

    /**
     * Abstract method that shows an ad of the mediation
     *
     * @param activity activity Which the SDK will use to inflate and do checks
     */
    public abstract void show(Activity activity, String location);

    /**
     * Called when a mediation is added to the queue
     */
    public void addProviderToMediation() {
    }

    /**
     * Removes this mediation from its provider manager
     */
    public void removeProviderFromMediation() {
        try {
            providerManager.providers.remove(this);
        } catch (Exception ignored) {
        }
    }

    /**
     * Obtain if the current mediation is Ready or not
     */
    public abstract boolean isLoaded();

    /**
     * Attach if the mediation is a randome mediation or not
     *
     * @return true if its random, false if its not
     */
    public abstract boolean isRandom();

    /**
     * Obtain the type of the mediation ON THIS CASE
     *
     * @return type of the mediation
     * @see MediationType
     */
    public abstract MediationType getType();

    /**
     * Hook for loading an ad from the mediation; does nothing by default
     */
    public void loadAdFromMediation() {
    }

    /**
     * A provider that is Fetching or Ready is left alone, so repeated load calls do not stack
     * timeouts. The Handler binds to the calling thread's looper, so this must run on a thread
     * that has one.
     */
    public void load(Activity activity) {
        if (providerStatus == LMLProviderStatus.Fetching || providerStatus == LMLProviderStatus.Ready) {
            return;
        }
        if (checkAttempts()) {
            handlerTimeout = new Handler();
            runTimeout = new Runnable() {
                @Override
                public void run() {
                    sendAdEvent("Timeout");
                    destroyHandler();
                }
            };
            providerStatus = LMLProviderStatus.Fetching;
            // If no other event arrives first, this fires after DEFAULT_MEDIATION_TIMEOUT
            // milliseconds and reports Timeout. Any event sent earlier cancels it through
            // destroyHandler.
            handlerTimeout.postDelayed(runTimeout, Analytics.INSTANCE.DEFAULT_MEDIATION_TIMEOUT);
        } else {
            // An earlier Error status would suppress this error, so the status is cleared first.
            providerStatus = LMLProviderStatus.NotReady;
            sendAdEvent("Error", "No more attempts");
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Gets the numeric identifier of the network
     *
     * @return identifier, see {@link MediationNames}
     **/
    public abstract int getName();


    public String getHumanReadableName() {
        return MediationNames.convertMediationIntToStringName(getName());
    }


    /**
     * Gets the configuration of the mediation, which can be changed by server
     *
     * @return configuration of the mediation
     */
    public Config getConfig() {
        return config;
    }

    /**
     * A missing key or a value of 0 means unlimited attempts. For example, with max_attempts "3",
     * loading is allowed while currentAttempt is 0, 1 or 2. A value that is not numeric throws
     * NumberFormatException.
     */
    public boolean checkAttempts() {
        return !getConfig().getConfig().containsKey(KEY_ATTEMPTS) || Integer.valueOf((String) getConfig().get(KEY_ATTEMPTS)) == 0 || currentAttempt < Integer.valueOf((String) getConfig().get(KEY_ATTEMPTS));
    }

    /**
     * Gets the ad location for the current mediation
     *
     * @return String of the name
     */
    public String getAdLocation() {
        return PreConditions.isEmptyOrNull(adLocation) ? "" : adLocation;
    }

    public void setAdLocation(String adLocation) {
        this.adLocation = adLocation;
    }

    public boolean isPremium() {
        // The check is for a substring, so any value containing "true" counts as premium.
        return config.getConfig().containsKey(KEY_PREMIUM) && config.getConfig().get(KEY_PREMIUM) != null && String.valueOf(config.get(KEY_PREMIUM)).contains("true");
    }

    // Only the first campaign of the list is compared against the configured hash
    public boolean hasCampaign(List<String> listCampaigns) {
        // Only the first entry is checked. Its text after the first underscore, for example
        // "x_abc" giving "abc", is compared with hashcmpg. A null list throws.
        Iterator<String> iterator = listCampaigns.iterator();
        if (iterator.hasNext()) {
            String campaignString = iterator.next();
            if (campaignString.contains("_"))
                if (config.getConfig().containsKey("hashcmpg") && config.get("hashcmpg").equals(campaignString.split("_", -1)[1])) {
                    return true;
                }
        }
        return false;
    }

    protected void sendAdEvent(String eventCode) {
        sendAdEvent(eventCode, "");
    }


    // Maps the event name to a code, updates the provider status and forwards the event
    protected void sendAdEvent(String eventCode, String message) {
        // Event names that are not listed keep the code -1, which leaves the status unchanged but
        // still forwards the event.
        int intCodeEvent = -1;
        if (message == null) {
            message = "";
        }
        // Any event, including Timeout itself, cancels the pending load timeout.
        destroyHandler();
        switch (eventCode) {
            case "Loaded":
                intCodeEvent = 0;
                break;
            case "Showed":
                intCodeEvent = 1;
                break;
            case "Error":
                intCodeEvent = 11;
                break;
            case "Invalid Request":
                intCodeEvent = 14;
                break;
            case "NoSdk":
                intCodeEvent = 12;
                break;
            case "Connection Error":
                intCodeEvent = 13;
                break;
            case "Started":
                intCodeEvent = 2;
                break;
            case "LeftApplication":
                intCodeEvent = 3;
                break;
            case "Clicked":
                intCodeEvent = 4;
                break;
            case "Closed":
                intCodeEvent = 5;
                break;
            case "Aborted":
                intCodeEvent = 7;
                break;
            case "Reward":
                intCodeEvent = 6;
                break;
            case "Timeout":
                intCodeEvent = 10;
                break;
            case "Finished":
                intCodeEvent = 8;
                break;
            case "NoAd":
                intCodeEvent = 9;
                break;
        }
        switch (intCodeEvent) {
            case 0:
                providerStatus = LMLProviderStatus.Ready;
                break;
            case 1:
            case 2:
                providerStatus = LMLProviderStatus.Playing;
                break;
            case 3:

                break;
            case 4:

                break;
            case 5:
            case 6:
            case 7:
            case 8:
                providerStatus = LMLProviderStatus.NotReady;
                break;
            case 11:
            case 14:
            case 13:
            case 12:
            case 9:
            case 10:
                // The error is forwarded here while the status is still the old one. Once the
                // status becomes Error, the manageEvent call below is skipped by its own guard, so
                // each error reaches the handler only once.
                manageEvent(eventCode, message);
                providerStatus = LMLProviderStatus.Error;
                break;
        }
        manageEvent(eventCode, message);
    }

    protected void manageEvent(String eventName, String message) {
        // Events are suppressed while the status is Error, which is what keeps error events from
        // being forwarded twice.
        if (providerStatus != LMLProviderStatus.Error) {
            mediationEventsHandler.manageEvent(eventName, this, message);
        }
    }


    /**
     * Defines the listener for the Mediation.
     *
     * @param mediationListener listener that is implement with the logic of the mediation booth
     */
    protected void setMediationListener(MediationEventsHandler mediationListener) {
        mediationEventsHandler = mediationListener;
    }


    /**
     * On any failure this returns a new empty Object, never null, so callers cannot tell a missing
     * field from a lookup that failed by testing for null.
     */
    protected Object getImp(Object mObject, @SuppressWarnings("rawtypes") Class clazz, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(mObject);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object();
    }


    /**
     * A missing field or any other error returns an empty Object without logging. Only a class
     * lookup failure or an access failure prints a stack trace.
     */
    protected Object getImp(Object obj, String directory, String fieldName) {
        try {

            @SuppressWarnings("rawtypes") Class clazz = Class.forName(directory);

            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(obj);
        } catch (NoSuchFieldException e) {
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return new Object();
    }


    protected boolean isTablet(Activity activity) {

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each dimension in pixels is divided by its own dpi to give physical inches. For example,
        // 1200 by 1920 at 213 dpi is about 5.6 by 9.0 inches, a diagonal of about 10.6, which
        // counts as a tablet.
        float yInches = dm.heightPixels / dm.ydpi;
        float xInches = dm.widthPixels / dm.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        if (diagonalInches >= 7.0) {
            //Tablet
            return true;
        } else {
            //Mobile
            return false;
        }
    }


    public String getImpressionUuid() {
        return impressionUuid;
    }

    public void setImpressionUuid(String impressionUuid) {
        try {
            // The value is stored Base64 encoded with line breaks removed, so the getter returns
            // the encoded form and not the raw UUID. A null argument throws NullPointerException.
            this.impressionUuid = Base64.encodeToString(impressionUuid.getBytes("UTF-8"), Base64.DEFAULT).replace("\n", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    protected Provider getMediation() {
        return this;
    }
}
