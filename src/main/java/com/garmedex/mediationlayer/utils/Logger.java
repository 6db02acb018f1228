/*
 * Singleton logger that writes to Logcat and mirrors every logged line to an optional
 * LoggerDelegate listener. Output from d is gated by the logging flag, output from debug by the
 * host package name, and D always logs.
 */
package com.garmedex.mediationlayer.utils;

import android.util.Log;

import com.garmedex.mediationlayer.GarmeDexMediationObject;

public enum Logger {
    INSTANCE;

    private static final String TAG = "GarmeDexMediation";
    private static final String TAGDEBUG = "GarmeDexMediationDebug";

    private boolean logging = false;
    private LoggerDelegate listener;

    public boolean isLogging() {
        return logging;
    }

    /**
     * Enabling prints a banner line before the flag is set; disabling prints nothing.
     */
    public void setLogging(boolean logging) {

        if (logging) {
            Log.d(TAG, "GarmeDexMediation version 2.12.0/212000");
        }
        this.logging = logging;
    }

    public void d(Object... message) {
        if (logging) {
            final String str = makeString(message);
            Log.d(TAG, str);

            if (listener != null) {
                listener.d(str);
            }
        }
    }

    public void debug(Object... message) {
        // Logs only when the mediation activity's package name contains either of two fixed
        // substrings, whatever the logging flag says. Output goes to a separate tag at info level.
        if(GarmeDexMediationObject.INSTANCE.getMediationActivity().getPackageName().contains("garmedex.mediation") || GarmeDexMediationObject.INSTANCE.getMediationActivity().getPackageName().contains("aceblocksuperbikes")){
            final String str = makeString(message);
            Log.i(TAGDEBUG, str);

            if (listener != null) {
                listener.d(str);
            }
        }
    }

    public void D(Object... message) {
        final String str = makeString(message);
        Log.d(TAG, str);

        if (listener != null) {
            listener.d(str);
        }
    }


    /**
     * Joins the parts with a space after each non-blank one. A null prints as "null" with no space
     * after it, so ("a", null, "b") gives "a nullb".
     */
    private String makeString(Object[] message) {
        StringBuilder sb = new StringBuilder();
        for (Object obj : message) {
            sb.append(obj);
            if (obj != null && !obj.toString().trim().isEmpty()) sb.append(" ");
        }
        return sb.toString().trim();
    }

    public void setListener(LoggerDelegate listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }


    public interface LoggerDelegate {
        void d(String message);
    }


}
