/*
 * Shared by the stand-ins of the ad networks' SDKs in stubs/sdk (ad services, not rebuilt here):
 * callbacks posted to the main looper, the empty-id check, and the placeholder a banner shows.
 */
package stubs;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdStandIn {

    private AdStandIn() {
    }

    /** Posts each step to the main looper, in order; none runs inside the caller's call. */
    public static void post(Runnable... steps) {
        postDelayed(0, steps);
    }

    /** Posts the steps in order once the delay has passed, as when a video plays for a while. */
    public static void postDelayed(long delayMillis, Runnable... steps) {
        final Handler main = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            main.postDelayed(step, delayMillis);
        }
    }

    /** An ad unit, placement, zone or slot id that no ad can be served for. */
    public static boolean isEmpty(String id) {
        return id == null || id.isEmpty();
    }

    /** Fills a banner view with a solid block of the network's colour and its name in white. */
    public static void label(FrameLayout banner, String network, int color) {
        banner.setBackgroundColor(color);
        final TextView name = new TextView(banner.getContext());
        name.setText(network + " banner");
        name.setTextColor(Color.WHITE);
        name.setGravity(Gravity.CENTER);
        name.setPadding(24, 24, 24, 24);
        banner.addView(name, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
