/*
 * Process-wide debug logger that writes to Logcat only after setLogging(true); it is off by
 * default.
 */
package com.garmedex.mediationlayer.cc;

import android.util.Log;

/**
 * Console logger with easily on/off
 */
public enum AdsLogger {
    INSTANCE;

    public static final String TAG = "CustomAds";
    private boolean logging;

    AdsLogger() {
        logging = false;
    }

    public void setLogging(boolean debug) {
        if (debug) {
            Log.d(TAG, "CustomAds version " + MobusiAds.VERSION + "/212000");
        }
        this.logging = debug;
    }

    /**
     * Each arg is followed by a space, so d("Load:", 3, true) logs "Load: 3 true "; a null arg
     * prints as null.
     */
    public void d(Object... args) {
        if (logging) {
            Log.d(TAG, makeString(args));
        }
    }

    private String makeString(Object... args) {
        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            builder.append(arg).append(" ");
        }
        return builder.toString();
    }

}
