/*
 * Test screen for the mediation layer. The static start call stores the app id, the auto flags,
 * the remote mediations and the three ad-type adapters, then launches the activity, and onCreate
 * hands those values to the presenter. The view implements the presenter's Contract, so the
 * presenter drives it back through title, button, console and list callbacks. Each of those
 * callbacks is posted to the main looper, so the presenter may call them from any thread. Button
 * and list clicks go to the presenter, and a shared counter keeps the fetch controls disabled
 * while any fetch is outstanding.
 */
package com.garmedex.mediationlayer.test.views;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Time;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garmedex.mediationlayer.GarmeDexMediationBannerView;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.R;
import com.garmedex.mediationlayer.mediationadapters.BannerMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.InterstitialMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.RewardedMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.base.MediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.models.Mediations;
import com.garmedex.mediationlayer.network.Request;
import com.garmedex.mediationlayer.test.adapters.ItemTestAdapter;
import com.garmedex.mediationlayer.test.base.BaseActivity;
import com.garmedex.mediationlayer.test.models.ItemTest;
import com.garmedex.mediationlayer.test.presenters.GarmeDexMediationTestActivityPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("Convert2Lambda")
public final class GarmeDexMediationTestActivityView extends BaseActivity<GarmeDexMediationTestActivityPresenter, GarmeDexMediationTestActivityPresenter.Contract> implements GarmeDexMediationTestActivityPresenter.Contract {

    /**
     * Cap on the console text length in characters. logToConsole cuts the text back to this many
     * leading characters, which hold the newest messages.
     */
    private static final int MAX_TEXTVIEW_LENGTH = Integer.MAX_VALUE / 2;

    public static final boolean DEFAULT_TEST_AUTO_START = true;
    public static final boolean DEFAULT_TEST_AUTO_FETCH = false;

    /**
     * Bound to the main looper, so Runnables posted here run on the UI thread no matter which
     * thread the presenter calls from.
     */
    private final Handler UIHandler = new Handler(Looper.getMainLooper());

    private TextView textTitle;
    private Button buttonInit;
    private Button buttonFetch;
    private ProgressBar progressBarFetch;
    private ScrollView scrollConsole;
    private TextView textConsole;
    public GarmeDexMediationBannerView bannerView;

    private ItemTestAdapter adapter;

    /**
     * Counts outstanding setFetchEnabled(false) calls. It is static, so every instance of this
     * activity shares it and it outlives each one.
     */
    private static final AtomicInteger buttonEnabledCounter = new AtomicInteger();

    /**
     * Filled by start before the activity is launched and read in onCreate. Being static, these
     * keep the last values passed and also serve a recreated activity.
     */
    private static String appId;
    private static boolean autoStart;
    private static boolean autoFetch;
    private static Mediations remoteMediations;
    private static BannerMediationAdapter bannerMediationAdapter;
    private static InterstitialMediationAdapter interstitialMediationAdapter;
    private static RewardedMediationAdapter rewardedMediationAdapter;


    /**
     * Must be the entry point, because the arguments reach onCreate only through the static fields
     * and the Intent carries no extras.
     */
    public static void start(Activity context,
                             String appId,
                             boolean autoStart,
                             boolean autoFetch,
                             Mediations remoteMediations,
                             BannerMediationAdapter bannerMediationAdapter,
                             InterstitialMediationAdapter interstitialMediationAdapter,
                             RewardedMediationAdapter rewardedMediationAdapter) {

        GarmeDexMediationTestActivityView.appId = appId;
        GarmeDexMediationTestActivityView.autoStart = autoStart;
        GarmeDexMediationTestActivityView.autoFetch = autoFetch;
        GarmeDexMediationTestActivityView.remoteMediations = remoteMediations;
        GarmeDexMediationTestActivityView.bannerMediationAdapter=bannerMediationAdapter;
        GarmeDexMediationTestActivityView.interstitialMediationAdapter=interstitialMediationAdapter;
        GarmeDexMediationTestActivityView.rewardedMediationAdapter=rewardedMediationAdapter;


        Intent intent = new Intent(context, GarmeDexMediationTestActivityView.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks rotation to the sensor variant of the orientation at creation. For example, a
        // portrait launch may flip upside down but never turns landscape.
        setRequestedOrientation(getOrientation());

        initializeViews();

        // setUp must run before onViewReady so the presenter has the launch arguments when it
        // starts driving the view.
        getPresenter().setUp(appId, autoStart, autoFetch, remoteMediations, bannerMediationAdapter, interstitialMediationAdapter, rewardedMediationAdapter);
        getPresenter().onViewReady(this);

        // Global flag on MediationAdapter, raised after the presenter is set up and lowered again
        // in onDestroy.
        MediationAdapter.testing = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        MediationAdapter.testing = false;
    }

    private int getOrientation() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    private void initializeViews() {
        textTitle = findViewById(R.id.text_title);
        buttonInit = findViewById(R.id.button_init);
        buttonFetch = findViewById(R.id.button_fetch);
        progressBarFetch = findViewById(R.id.progressbar_fetch);
        Button buttonUp = findViewById(R.id.button_up);
        Button buttonClear = findViewById(R.id.button_clear);
        scrollConsole = findViewById(R.id.scroll_console);
        textConsole = findViewById(R.id.text_console);
        ListView listView = findViewById(R.id.listView);
        bannerView= findViewById(R.id.bannertest);

        // Long-pressing the title enables the fetch button directly, without touching
        // buttonEnabledCounter.
        textTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                buttonFetch.setEnabled(true);
                return true;
            }
        });

        buttonInit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().initMediation(GarmeDexMediationTestActivityView.this);
            }
        });

        buttonFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click already runs on the main thread; posting defers initFetching until the
                // click callback has returned.
                UIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getPresenter().initFetching(GarmeDexMediationTestActivityView.this);
                    }
                });
            }
        });

        buttonUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollConsole.scrollTo(0, 0);
            }
        });

        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textConsole.setText("");
            }
        });

        textConsole.setMovementMethod(new ScrollingMovementMethod());

        // The list starts empty, and updateList fills it later from the presenter.
        listView.setAdapter(adapter = new ItemTestAdapter(this, new ArrayList<ItemTest>(), onItemClickListener));
    }

    /**
     * Routes list row clicks to the presenter with the row position; mode is passed through
     * unchanged.
     */
    private final ItemTestAdapter.OnItemClickListener onItemClickListener = new ItemTestAdapter.OnItemClickListener() {
        @Override
        public void onNetworkClick(int position, int mode) {
            getPresenter().onMediationClick(GarmeDexMediationTestActivityView.this, position, mode);
        }

        @Override
        public void onFetchClick(int position) {
            getPresenter().onMediationFetchClick(GarmeDexMediationTestActivityView.this, position);
            // Refreshes the loaded state of the rows right after a fetch is requested.
            getPresenter().updateLoaded();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();

        // Mirrors the activity pause on the mediation singleton. onResume resumes it and then
        // refreshes the loaded states.
        GarmeDexMediationObject.INSTANCE.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        GarmeDexMediationObject.INSTANCE.resume();

        getPresenter().updateLoaded();
    }

    @Override
    public void onInitialized(boolean isInitializeCalled) {

        // The flag is ignored: auto-fetching is started on the main thread after every
        // initialization callback.
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                getPresenter().initAutoFetching(GarmeDexMediationTestActivityView.this);
            }
        });

    }

    @Override
    public GarmeDexMediationBannerView getBannerView(){
        return bannerView;
    }


    @Override
    public void setTitle(String title) {
        // When the request base URL does not contain the fixed API address tested here, the URL is
        // appended to the title, so the screen shows which endpoint is in use.
        if(Request.getUrlBase().contains("https://api.mediation.example/api")) {
            textTitle.setText(title);
        }else{
            textTitle.setText(title+Request.getUrlBase());
        }
    }

    @Override
    public void setInitVisibility(final int visibility) {
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                buttonInit.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setFetchVisibility(final int visibility) {
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                buttonFetch.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setFetchEnabled(final boolean enable) {
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                // Handles nested disable/enable pairs. Two disables move the counter from 0 to 1
                // (controls off, spinner shown) and then to 2 (no change). The matching enables go
                // from 2 to 1 (no change) and then to 0 (controls back on, spinner hidden).
                if (!enable && buttonEnabledCounter.incrementAndGet() == 1) {
                    buttonFetch.setEnabled(false);
                    adapter.setItemFetcheable(false);
                    progressBarFetch.setVisibility(View.VISIBLE);
                } else if (enable && buttonEnabledCounter.decrementAndGet() == 0) {
                    buttonFetch.setEnabled(true);
                    adapter.setItemFetcheable(true);
                    progressBarFetch.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void logToConsole(final String message, final boolean addTimestamp) {

        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cuts the console back to MAX_TEXTVIEW_LENGTH leading characters. Since new
                // messages are prepended, the oldest text is what gets dropped.
                if (textConsole.getText().length() > MAX_TEXTVIEW_LENGTH) {
                    textConsole.setText(textConsole.getText().subSequence(0, MAX_TEXTVIEW_LENGTH));
                }
                // Prepends the entry, optionally prefixed with the time, then a blank line and the
                // earlier text, so the newest entry is on top, e.g. " 9:05:03: message".
                textConsole.setText(String.format("%s%s\n\n%s", addTimestamp ? getConsoleTime() + ": " : "", message, textConsole.getText()));
            }
        });

    }

    @Override
    public void updateList(final List<ItemTest> items) {

        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.update(items);
            }
        });

    }

    /**
     * Formats the current local time as the 24-hour hour (space-padded), minutes and seconds, e.g.
     * " 9:05:03".
     */
    private String getConsoleTime() {
        Time now = new Time();
        now.setToNow();
        return now.format("%k:%M:%S");
    }


}
