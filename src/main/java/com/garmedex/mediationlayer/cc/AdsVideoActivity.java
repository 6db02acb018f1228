package com.garmedex.mediationlayer.cc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.garmedex.mediationlayer.R;

/**
 * Launch Video as a new Activity.
 */
public final class AdsVideoActivity extends AbsActivity {

    /**
     * Start a new activity with VIDEO full-screen size.
     *
     * @param context the context
     * @param adInfo the metadata
     * @param listener listener delegate
     */
    public static void start(Context context, AdInfo adInfo, AdsListener listener) {
        // Uses the launching context's orientation for the full-screen video activity.
        AbsActivity.start(context, AdsVideoActivity.class, getOrientation(context), adInfo, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ads_video);
        cover = findViewById(R.id.cover);
        progressBar = findViewById(R.id.progressBar);
        // Closing only finishes the activity; no close event is sent from this handler.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An ad that is not loaded yields an empty view from the factory instead of the web ad.
        View interstitial = InterstitialFactory.getInterstitial(this, adInfo, listener);
        FrameLayout root = findViewById(R.id.root);
        // Index 0 keeps the ad under the cover, progress bar and close button defined in the
        // layout.
        root.addView(interstitial, 0);
        setVideoInterface((WebView) interstitial);
    }

}
