/*
 * Static helpers over one private SharedPreferences file that persist ints, strings and two cached
 * single-string values for the mediation layer. Int and string reads fall back to an older layout
 * in which each key had its own preferences file. Simple stores use apply, while the two cached
 * values are written with commit.
 */
package com.garmedex.mediationlayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class MediationSharedPreferences {

    private static final String FILE_NAME = "mediation_stored_info";


    public static void storeInt(String key, int info, Activity activity){
        SharedPreferences preferences = activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, info);
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static void storeString(String key, String info, Activity activity){
        SharedPreferences preferences = activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, info);
        editor.apply();
    }

    public static int getIntValue(String key, Activity activity){
        SharedPreferences prefs = activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // 3 acts as the missing marker. A stored 3 is treated like an absent key, so the per-key
        // file is consulted, and that also yields 3 when it holds nothing.
        int current = prefs.getInt(key, 3);
        if(current == 3){
            // Fall back to the older per-key preferences file
            SharedPreferences oldPrefs = activity.getSharedPreferences(key, Context.MODE_PRIVATE);
            current = oldPrefs.getInt(key, 3);
        }
        return current;
    }

    public static String getStringValue(String key, Activity activity){
        SharedPreferences prefs = activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String current = prefs.getString(key, "");
        // lmluser_id never falls back, so a missing value stays "". Other keys read an int from
        // the per-key file, so with nothing there the result is the string "3".
        if(current.equals("") && !key.equals("lmluser_id")){
            // Fall back to the older per-key preferences file
            SharedPreferences oldPrefs = activity.getSharedPreferences(key, Context.MODE_PRIVATE);
            current = String.valueOf(oldPrefs.getInt(key, 3));
        }
        return current;
    }

    public static void storeInfo(String info, Activity activity){
        SharedPreferences preferences = activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Set<String> set = new HashSet<>();
        // The set holds only this one string and replaces whatever was cached. commit writes
        // synchronously, and its result is ignored.
        set.add(info);
        editor.putStringSet("info_cache", set);
        editor.commit();
    }

    public static String loadStoredInfo(Activity activity){
        SharedPreferences preferences = activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Set<String> infoSet = preferences.getStringSet("info_cache", null);
        if(infoSet != null){
            // Returns the single element stored by storeInfo, or "" when nothing is cached.
            for(String s: infoSet){
                return s;
            }
        }
        return "";
    }

    /**
     * Uses the same single-string set scheme as storeInfo, under the info_device key.
     */
    public static void storeInfoDevice(String info, Activity activity){
        SharedPreferences preferences = activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Set<String> set = new HashSet<>();
        set.add(info);
        editor.putStringSet("info_device", set);
        editor.commit();
    }

    public static String loadFromStorageInfoDevice(Activity activity){
        SharedPreferences preferences = activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Set<String> infoSet = preferences.getStringSet("info_device", null);
        if(infoSet != null){
            for(String s: infoSet){
                return s;
            }
        }
        return "";
    }
}
