package com.garmedex.mediationlayer.cc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.garmedex.mediationlayer.R;

/**
 * Launch Interstitial as a new Activity.
 */
public final class AdsInterstitialActivity extends AbsActivity {

    /**
     * Start a new full-screen activity showing the ad.
     *
     * @param context the context
     * @param adInfo the metadata
     * @param listener listener delegate
     */
    public static void start(Context context, AdInfo adInfo, AdsListener listener) {
        // Passes the orientation read from the launching context, so the ad activity opens in that
        // orientation.
        AbsActivity.start(context, AdsInterstitialActivity.class, getOrientation(context), adInfo, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ads_video);
        cover = findViewById(R.id.cover);
        progressBar = findViewById(R.id.progressBar);
        // The close button only finishes the activity; this handler sends no close event itself.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // For an ad that is not loaded, the factory returns an empty view instead of the web ad.
        View interstitial = InterstitialFactory.getInterstitial(this, adInfo, listener);
        FrameLayout root = findViewById(R.id.root);
        // Index 0 draws the ad beneath the cover, progress bar and close button from the layout,
        // so the controls stay on top.
        root.addView(interstitial, 0);
        setVideoInterface((WebView) interstitial);
    }

}
