/*
 * Puts an ad network's banner view into a GarmeDexMediationBannerView and shows it. The target is
 * either a banner view the caller passes in, or one found in or added to an activity's content
 * frame (the decor root when immersive sticky). Unity activities get a PopupWindow instead. When
 * the provider is not Ready, show remembers the target in currentBannerView or
 * currentBannerActivity and starts a load, and manageEvent calls show again on "Loaded" unless
 * isAdRefresh says the ad is already placed. Each show marks the provider Playing, reports width
 * and height to delegates after layout, and sends a SHOW analytics event. Each hide clears the
 * view, pauses and marks it NotReady.
 */
package com.garmedex.mediationlayer.providers;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.garmedex.mediationlayer.GarmeDexMediationBannerView;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.analytics.AnalyticsEvent;
import com.garmedex.mediationlayer.delegates.base.DelegateManager;
import com.garmedex.mediationlayer.mediationadapters.interfaces.BannerInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Info;
import com.garmedex.mediationlayer.providers.base.BannerSize;
import com.garmedex.mediationlayer.providers.base.LMLProviderStatus;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.garmedex.mediationlayer.providers.base.Provider;
import com.garmedex.mediationlayer.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Base for banner providers: places the view of the ad in a GarmeDexMediationBannerView, shows it,
 * and reports the show to delegates and analytics.
 */
public abstract class BannerProvider extends Provider implements BannerInterface {

    @Override
    public MediationType getType () {
        return MediationType.BANNER;
    }

    @Override
    public boolean isRandom () {
        return Analytics.INSTANCE.bannerRnd;
    }

    /**
     * Map keys createInfo uses for the banner view's measured width and height, in pixels as
     * getWidth and getHeight return them.
     */
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";

    private static final String KEY_GRAVITY = "position";
    /**
     * Matched as a substring of the activity's class name in isUnityGameEngine.
     */
    private static final String UNITY_ACTIVITY_PREFIX_6_5 = "com.unity3d.player";

    /**
     * Heights in dp; getBannerHeight multiplies them by the display density.
     */
    protected static final int BANNER_HEIGHT_NORMAL = 50;
    protected static final int BANNER_HEIGHT_LARGE = 90;

    /**
     * Created once on the Unity path and reused across shows until hide(Activity) dismisses it and
     * sets it back to null.
     */
    private PopupWindow popupWindow;

    /**
     * Target saved while a load is pending so the "Loaded" event can show into it; reset to null
     * once a show into it succeeds.
     */
    public GarmeDexMediationBannerView currentBannerView;
    /**
     * Saved when show(Activity) must load first; isAdRefresh reads it, but the "Loaded" handler
     * shows into the mediation activity, not this one.
     */
    public Activity currentBannerActivity;

    protected abstract ViewGroup getViewAd ();

    protected abstract List <Pair <String, String>> getCustomAnalyticsParams ();

    @Override
    protected void manageEvent (final String tag, final String host) {
        super.manageEvent (tag, host);
        // Only "Loaded" is handled here; other tags go only to the superclass.
        switch (tag) {
            case "Loaded":
                // A refresh means the banner is already in place, so no second show is started.
                if (!isAdRefresh ()) {
                    if (currentBannerView != null) {
                        show (currentBannerView, getAdLocation ());
                    } else {
                        show (GarmeDexMediationObject.INSTANCE.getMediationActivity (), getAdLocation ());
                    }
                }
                break;
        }
    }

    public boolean isAdRefresh () {
        try {
            // With a pending view, true when it is the first banner view found in the mediation
            // activity. Otherwise, true when an activity is saved and its banner view already has
            // a child. A missing banner view makes getChildAt throw, and the catch returns false.
            return currentBannerView != null ? currentBannerView == getMobusiMediationBannerView (GarmeDexMediationObject.INSTANCE.getMediationActivity ()) : currentBannerActivity != null && getMobusiMediationBannerView (currentBannerActivity).getChildAt (0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void show (final GarmeDexMediationBannerView garmeDexMediationBannerView, final String location) {
        Logger.INSTANCE.debug ("Trying to show a Banner from " + MediationNames.convertMediationIntToStringName (getName ()));
        setAdLocation (location);
        // Not Ready: the view is saved and a load starts, and the "Loaded" event in manageEvent
        // brings control back here.
        if (getProviderStatus () == LMLProviderStatus.Ready) {
            setImpressionUuid (UUID.randomUUID ().toString ());
            // If the network has no view, this returns without showing, though the new impression
            // UUID stays set.
            if (getViewAd () == null || getProviderStatus () != LMLProviderStatus.Ready) return;
            // hide marks the provider NotReady and pauses it, so the Ready check must come first;
            // status returns to Playing and resume runs below.
            hide (garmeDexMediationBannerView);
            // An Android view can belong to only one parent, so the ad view is detached from any
            // earlier container before it is added here.
            clearMobusiMediationBannerView (garmeDexMediationBannerView);

            final FrameLayout.LayoutParams params;
            // Mintegral gets a fixed pixel height from getBannerHeight, and other networks wrap
            // content. This path never stretches width, unlike the activity path.
            if ("Mintegral".equals (getHumanReadableName ())) {
                params = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.WRAP_CONTENT, getBannerHeight ());
            } else {
                params = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            params.gravity = getGravity ();
            garmeDexMediationBannerView.add (getViewAd (), params);

            // Posted so that width and height are read after layout, as in the activity path.
            garmeDexMediationBannerView.post (new Runnable () {
                @Override
                public void run () {
                    DelegateManager.INSTANCE.notifyOnShow (getType (), getHumanReadableName (), isPremium (), getAdLocation (), createInfo (garmeDexMediationBannerView.getWidth (), garmeDexMediationBannerView.getHeight ()));
                }
            });
            Analytics.INSTANCE.send (getMediation (), AnalyticsEvent.SHOW, getAdLocation (), getCustomAnalyticsParams ());
            resume ();

            setProviderStatus (LMLProviderStatus.Playing);

            // Clearing the pending target makes later isAdRefresh calls fall through to the
            // activity check.
            currentBannerView = null;
        } else {
            currentBannerView = garmeDexMediationBannerView;
            load (GarmeDexMediationObject.INSTANCE.getMediationActivity ());
        }
    }

    /**
     * Converts the dp height to pixels using the mediation activity's display, not the target's.
     * Example: a tablet at density 2.0 gives 90 × 2.0 = 180 px; the int cast truncates fractions.
     */
    private int getBannerHeight () {
        final DisplayMetrics displayMetrics = new DisplayMetrics ();
        GarmeDexMediationObject.INSTANCE.getMediationActivity ()
                .getWindowManager ()
                .getDefaultDisplay ()
                .getMetrics (displayMetrics);
        return (int) (((isTablet (GarmeDexMediationObject.INSTANCE.getMediationActivity ()) ? BANNER_HEIGHT_LARGE : BANNER_HEIGHT_NORMAL)) * displayMetrics.density);
    }

    @Override
    public void show (final Activity activity, final String location) {
        Logger.INSTANCE.debug ("Trying to show a Banner from " + MediationNames.convertMediationIntToStringName (getName ()));
        setAdLocation (location);
        // Ready but with no ad view, neither branch runs and nothing happens.
        if (getViewAd () != null && getProviderStatus () == LMLProviderStatus.Ready) {
            setImpressionUuid (UUID.randomUUID ().toString ());
            // hide removes any banner view from the parent and drops the popup, so the lookup
            // below normally finds none and a new view is built.
            hide (activity);
            GarmeDexMediationBannerView mobusiMediationBannerView = getMobusiMediationBannerView (activity);
            if (mobusiMediationBannerView == null) {
                mobusiMediationBannerView = new GarmeDexMediationBannerView (activity);
            }

            clearMobusiMediationBannerView (mobusiMediationBannerView);

            final FrameLayout.LayoutParams params;
            if (getHumanReadableName ().equals ("Mintegral")) {
                // SMART_BANNER stretches the width to the parent, and other sizes wrap content.
                params = new FrameLayout.LayoutParams (GarmeDexMediationObject.BANNER_SIZE == BannerSize.SMART_BANNER ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT, getBannerHeight ());
            } else {
                params = new FrameLayout.LayoutParams (GarmeDexMediationObject.BANNER_SIZE == BannerSize.SMART_BANNER ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            params.gravity = getGravity ();
            mobusiMediationBannerView.add (getViewAd (), params);

            final ViewGroup parentView = getParentView (activity);
            final int gravity = getGravity ();

            // Unity activities show the banner in a PopupWindow over the parent rather than adding
            // it to the view tree.
            if (isUnityGameEngine (activity)) {
                if (popupWindow == null) {
                    popupWindow = new PopupWindow (mobusiMediationBannerView, GarmeDexMediationObject.BANNER_SIZE == BannerSize.SMART_BANNER ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    popupWindow.setAnimationStyle (android.R.style.Animation);
                    if (isImmersiveSticky (activity)) {
                        // Gives the popup content the same immersive flags the activity uses.
                        setImmersiveView (popupWindow.getContentView ());
                    }
                }
                if (parentView != null) {
                    // Zero offsets with the computed gravity place the popup at the top or bottom
                    // centre of the parent.
                    popupWindow.showAtLocation (parentView, gravity, 0, 0);
                }
            } else {
                //noinspection ConstantConditions
                if (getMobusiMediationBannerView (activity) == null && parentView != null) {
                    parentView.addView (mobusiMediationBannerView, params);
                } else {
                    mobusiMediationBannerView.setLayoutParams (params);
                }

            }

            // The anonymous Runnable needs a local that is not reassigned, which the lookup
            // variable is.
            final GarmeDexMediationBannerView finalGarmeDexMediationBannerView = mobusiMediationBannerView;
            mobusiMediationBannerView.post (new Runnable () {
                @Override
                public void run () {
                    DelegateManager.INSTANCE.notifyOnShow (getType (), getHumanReadableName (), isPremium (), getAdLocation (), createInfo (finalGarmeDexMediationBannerView.getWidth (), finalGarmeDexMediationBannerView.getHeight ()));
                }
            });

            Analytics.INSTANCE.send (getMediation (), AnalyticsEvent.SHOW, getAdLocation (), getCustomAnalyticsParams ());
            // Unlike the view path, status becomes Playing before resume is called.
            setProviderStatus (LMLProviderStatus.Playing);
            resume ();
        } else if (getProviderStatus () != LMLProviderStatus.Ready) {
            this.currentBannerActivity = activity;
            load (activity);
        }
    }

    @Override
    public void hide (GarmeDexMediationBannerView garmeDexMediationBannerView) {
        // Runs unconditionally, whereas hide(Activity) changes status only when it finds a banner
        // view.
        garmeDexMediationBannerView.clear ();
        logHideBanner ();
        pause ();
        setProviderStatus (LMLProviderStatus.NotReady);
    }

    @Override
    public void hide (Activity activity) {
        final GarmeDexMediationBannerView mobusiMediationBannerView = getMobusiMediationBannerView (activity);
        if (mobusiMediationBannerView != null) {
            mobusiMediationBannerView.clear ();
            final ViewGroup parentView = getParentView (activity);
            if (parentView != null) {
                parentView.removeView (mobusiMediationBannerView);
            }
            logHideBanner ();
            pause ();
            setProviderStatus (LMLProviderStatus.NotReady);
        }

        // Even if dismiss throws, the popup is dropped so the next Unity show builds a new one.
        try {
            if (popupWindow != null) {
                popupWindow.dismiss ();
                popupWindow = null;
            }
        } catch (Exception e) {
            popupWindow = null;
        }
    }

    private void logHideBanner () {
        Logger.INSTANCE.d ("Hide:", getType (), getHumanReadableName (), getAdLocation ());
    }

    /**
     * Returns the first GarmeDexMediationBannerView found in a depth-first walk of the parent, or
     * null.
     */
    private GarmeDexMediationBannerView getMobusiMediationBannerView (Activity activity) {
        // The list can repeat a ViewGroup, but the scan returns the first banner view in walk
        // order.
        ViewGroup parentView = getParentView (activity);
        if (parentView != null) {
            ArrayList <View> allChildren = getAllChildren (parentView);
            for (int i = 0; i < allChildren.size (); i++) {
                if (allChildren.get (i) instanceof GarmeDexMediationBannerView) {
                    return (GarmeDexMediationBannerView) allChildren.get (i);
                }
            }
        }
        return null;
    }

    private void clearMobusiMediationBannerView (GarmeDexMediationBannerView mobusiMediationBannerView) {
        // Detaches the ad view from whatever parent holds it, which may be a different banner
        // container.
        mobusiMediationBannerView.clear ();
        if (getViewAd () != null && getViewAd ().getParent () != null) {
            ((ViewGroup) getViewAd ().getParent ()).removeView (getViewAd ());
        }
    }

    private ViewGroup getParentView (Activity activity) {
        try {
            // Immersive sticky uses the decor root, otherwise the content frame. Any failure
            // yields null, which every caller checks.
            return isImmersiveSticky (activity) ? (ViewGroup) activity.getWindow ().getDecorView ().getRootView () : (ViewGroup) ((ViewGroup) activity.getWindow ().getDecorView ()).findViewById (android.R.id.content);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * A leaf view yields itself. A ViewGroup yields, for each child, itself followed by that
     * child's list, so one with no children yields nothing. Example: root with leaves A and B
     * gives [root, A, root, B].
     */
    private ArrayList <View> getAllChildren (View child) {
        if (!(child instanceof ViewGroup)) {
            final ArrayList <View> childList = new ArrayList <> ();
            childList.add (child);
            return childList;
        }

        final ArrayList <View> resultArray = new ArrayList <> ();
        final ViewGroup vg = (ViewGroup) child;
        for (int i = 0; i < vg.getChildCount (); i++) {
            final View childElement = vg.getChildAt (i);
            final ArrayList <View> childList = new ArrayList <> ();
            childList.add (child);
            childList.addAll (getAllChildren (childElement));
            resultArray.addAll (childList);
        }
        return resultArray;
    }

    private int getGravity () {
        // TOP gives top centre; any other position value falls to bottom centre.
        switch (GarmeDexMediationObject.BANNER_POSITION) {
            case TOP:
                return Gravity.TOP | Gravity.CENTER;
            default:
                return Gravity.BOTTOM | Gravity.CENTER;
        }
    }

    private boolean isUnityGameEngine (Activity activity) {
        // Matches any class whose full name contains the prefix.
        return activity.getClass ().getName ().contains (UNITY_ACTIVITY_PREFIX_6_5);
    }

    private boolean isImmersiveSticky (Activity activity) {
        // True only on API 19 or later with the immersive-sticky flag set on the decor view.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (activity.getWindow ().getDecorView ().getSystemUiVisibility () & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

    private void setImmersiveView (View view) {
        // Below API 19 the view is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Width and height are stored as boxed integers under KEY_WIDTH and KEY_HEIGHT.
     */
    private Info createInfo (int width, int height) {
        final HashMap <String, Object> additionalInfo = new HashMap <> ();
        additionalInfo.put (KEY_WIDTH, width);
        additionalInfo.put (KEY_HEIGHT, height);
        return new Info (additionalInfo);
    }
}
