/*
 * Runs a full-screen activity that shows one ad, reports its show, click, close and reward events
 * to a listener, and reacts to messages that a video page sends through a JavaScript bridge. start
 * stores the orientation, ad and listener in static fields and launches the given subclass, so
 * every instance reads whatever the last start call left there. The page's WebView is handed in
 * through setVideoInterface. After that, bridge messages drive the cover, the end card, the close
 * button and finishing, and the completed flag they set decides the reward in onDestroy.
 */
package com.garmedex.mediationlayer.cc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.R;

import java.util.concurrent.TimeUnit;

public class AbsActivity extends Activity {

    /**
     * Name under which the bridge object is exposed to the page's scripts.
     */
    private static final String BRIDGE = "AndroidBridge";
    /**
     * Hidden once playback can proceed, or straight away for ads without a tag, so it must be
     * non-null before setVideoInterface runs for such ads.
     */
    public FrameLayout cover;
    public ProgressBar progressBar;
    private WebView webView;
    /**
     * Guards the click notification so that repeated click messages report only once per activity
     * instance.
     */
    private boolean clickNotified = false;
    /**
     * Set by the "completed" bridge message and read in onDestroy to decide the reward.
     */
    private boolean completed = false;

    /**
     * Written by start before the activity launches and shared by every instance, so a second
     * start call replaces what an open activity reads.
     */
    static AdInfo adInfo = new AdInfo.Builder().build();
    static AdsListener listener;
    private static int orientation;

    /**
     * State is stored statically because the intent carries none; NO_HISTORY keeps the activity
     * off the back stack once the user leaves it.
     */
    static void start(Context context, Class clazz, int orientation, AdInfo adInfo, AdsListener listener) {
        AbsActivity.orientation = orientation;
        AbsActivity.adInfo = adInfo;
        AbsActivity.listener = listener;

        final Intent intent = new Intent(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }

    /**
     * Portrait maps to sensor portrait, and landscape or any other value maps to sensor landscape,
     * so the ad can still rotate within the current axis.
     */
    static int getOrientation(Context context) {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The no-title feature has to be requested before any content is set, which is why this
        // call comes before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setRequestedOrientation(orientation);

        if (adInfo == null) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pixels are sent off the main thread; because onStart runs on every start, returning to
        // the activity sends them and the show notification again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Utils.sendPixels(adInfo);
            }
        }).start();
        AdsLogger.INSTANCE.d("Show:", adInfo.getType());
        DelegateManager.INSTANCE.notifyOnShow(listener, adInfo.getType());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdsLogger.INSTANCE.d("Close:", adInfo.getType());
        DelegateManager.INSTANCE.notifyOnClose(listener, adInfo.getType());
        // A rewarded video rewards only once it has played to the end.
        if (adInfo.getType() == MediationType.REWARDED_VIDEO && completed) {
            AdsLogger.INSTANCE.d("Reward:", adInfo.getType());
            DelegateManager.INSTANCE.notifyOnReward(listener, adInfo.getType());
        }
    }

    /**
     * Keeps the page's WebView for the bridge callbacks. An empty tag marks a static ad with no
     * player, so the cover goes and the close button shows at once. Below API 17 the activity
     * finishes instead of registering the bridge.
     */
    public void setVideoInterface(WebView webView) {
        this.webView = webView;

        if (adInfo.getTag().length() == 0) {
            cover.setVisibility(View.GONE);
            setSkippableMode();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new WebViewJavaScriptInterface(), BRIDGE);
        } else {
            finish();
        }
    }

    /**
     * Shows the close control from the activity's layout; findViewById needs the content view to
     * be set already.
     */
    private void setSkippableMode() {
        findViewById(R.id.close).setVisibility(View.VISIBLE);
    }

    /**
     * Bridge object that page scripts call; its methods run on a WebView background thread rather
     * than the main thread, so every view change is posted.
     */
    public class WebViewJavaScriptInterface {

        /**
         * Dispatches on substrings in a fixed order and the first match wins, so a message
         * containing both "load" and "completed" is handled as "load". "load" starts the player in
         * the page, "oncanplaythrough" hides the cover, "click" notifies once, "completed" shows
         * the end card or finishes, and "empty" hides the page and finishes.
         */
        @JavascriptInterface
        public void post(final String msg) {
            Log.v("VAST", msg);
            if (msg.contains("load")) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:startAdPlayer();");
                    }
                });
            } else if (msg.contains("oncanplaythrough")) {
                // progressBar's handler is used only to reach the main thread; the view that
                // changes is cover.
                progressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        cover.setVisibility(View.GONE);
                    }
                });
            } else if (msg.contains("click")) {
                if (!clickNotified) {
                    clickNotified = true;
                    AdsLogger.INSTANCE.d("Click:", adInfo.getType());
                    DelegateManager.INSTANCE.notifyOnClick(listener, adInfo.getType());
                }
            } else if (msg.contains("completed")) {
                // Recorded before branching so that the reward counts however the activity then
                // ends.
                completed = true;
                // An end card is used only when it is non-empty and contains "http"; otherwise the
                // activity finishes right after completion.
                if (adInfo.getEndCard().length() > 0) {
                    if (adInfo.getEndCard().contains("http")) {
                        // Create a new handler
                        final Handler handler = new Handler(Looper.getMainLooper());
                        // A zero delay still moves the swap onto the main looper; after cache and
                        // history are cleared, the end card HTML replaces the player in the same
                        // WebView and the close button appears.
                        handler.postDelayed(
                                new Runnable() {
                                    @Override public void run() {
                                        webView.clearCache(true);
                                        webView.clearHistory();
                                        webView.loadDataWithBaseURL("https://mediation.labcavegames.com", adInfo.getEndCard(), "text/html", "UTF-8", "");
                                        setSkippableMode();
                                    }
                                },
                                TimeUnit.SECONDS.toMillis(0));

                    } else {
                        finish();
                    }
                }else{
                    finish();
                }
            }else if (msg.contains("empty")) {
                // Hides the page before finishing so nothing of the empty ad stays visible while
                // the activity closes.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.INVISIBLE);
                    }
                });
                finish();
            }
        }
    }

}
